/*
 * Declares the app's DataStore preference keys as typed static constants, all created in one
 * static initializer. Most come from the PreferencesKeys factories for Boolean, String and Int
 * values, while lastVersionInstalled and notificationSpeed use the Key constructor directly. The
 * update blocks in this package write through these same constants, so reading and writing a
 * setting share one key object.
 */
package app.settings2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class AppSettingsKeys {

   /**
    * Every key field is final and assigned exactly once by the static block, which runs the first
    * time the class is used.
    */
   public static final Preferences.Key<Boolean> accessibilityPreference;

   public static final Preferences.Key<Boolean> disableSunmodeOnExit;

   public static final Preferences.Key<String> drawersHorizontalAlignment;

   public static final Preferences.Key<Boolean> enableBlurviews;

   public static final Preferences.Key<Boolean> grayscaleMissingIcons;

   public static final Preferences.Key<String> hapticFeedback;

   public static final Preferences.Key<Boolean> hapticFeedbackInAppDrawer;

   public static final Preferences.Key<Boolean> hasShownOnboarding;

   public static final Preferences.Key<Boolean> hidePermanentNotifications;

   public static final Preferences.Key<Boolean> ignoreNavbarHeight;

   public static final Preferences.Key<Long> lastVersionInstalled;

   public static final Preferences.Key<Boolean> messageActions;

   public static final Preferences.Key<Float> notificationSpeed;

   public static final Preferences.Key<Boolean> rootGrayScale;

   public static final Preferences.Key<Boolean> rootShowPrisaZa;

   public static final Preferences.Key<String> rootWeatherCardUnit;

   public static final Preferences.Key<Boolean> showDevSettings;

   public static final Preferences.Key<Boolean> showNotificationShadeOnPulldown;

   public static final Preferences.Key<Boolean> showOpenInAppNotificationAction;

   public static final Preferences.Key<Integer> tilesPerRow;

   public static final Preferences.Key<Boolean> tilesShowDrawerIcons;

   public static final Preferences.Key<String> tilesVerticalAlignment;

   public static final Preferences.Key<Boolean> treeBiometricLock;

   public static final Preferences.Key<Boolean> treeSignupFinished;

   public static final Preferences.Key<Boolean> useRatioIconsForTreeNotifications;

   public static final Preferences.Key<Boolean> useRatioNotifications;

   public static final Preferences.Key<Boolean> useSystemDefaultTheme;


   static {

      // This key is built with the Key constructor rather than a typed factory, so Long comes only
      // from the field's declared type; a value of another type stored under this name surfaces as
      // a ClassCastException where it is read.
      lastVersionInstalled = new Preferences.Key<>("last_version_installed");

      // DataStore matches keys by name, so each string must stay unique here, and changing a
      // string leaves values saved under the old name unread.
      hasShownOnboarding = PreferencesKeys.booleanKey("has_shown_onboarding");

      // Created but not kept.
      PreferencesKeys.booleanKey("has_shown_conv_pro_features_bs");

      hapticFeedback = PreferencesKeys.stringKey("haptic_feedback");

      hapticFeedbackInAppDrawer = PreferencesKeys.booleanKey("haptic_feedback_in_app_drawer");

      disableSunmodeOnExit = PreferencesKeys.booleanKey("disable_sunmode_on_exit");

      useSystemDefaultTheme = PreferencesKeys.booleanKey("use_system_default_theme");

      enableBlurviews = PreferencesKeys.booleanKey("enable_blurviews");

      treeSignupFinished = PreferencesKeys.booleanKey("tree_signup_finished");

      ignoreNavbarHeight = PreferencesKeys.booleanKey("ignore_navbar_height");

      showDevSettings = PreferencesKeys.booleanKey("show_dev_settings");

      // This is another directly built key; its Float type likewise rests on the field declaration
      // alone.
      notificationSpeed = new Preferences.Key<>("notification_speed");

      accessibilityPreference = PreferencesKeys.booleanKey("accessibility_preference");

      tilesPerRow = PreferencesKeys.intKey("tiles_per_row");

      tilesVerticalAlignment = PreferencesKeys.stringKey("tiles_vertical_alignment");

      drawersHorizontalAlignment = PreferencesKeys.stringKey("drawers_horizontal_alignment");

      showNotificationShadeOnPulldown = PreferencesKeys.booleanKey("show_notification_shade_on_pulldown");

      hidePermanentNotifications = PreferencesKeys.booleanKey("hide_permanent_notifications");

      tilesShowDrawerIcons = PreferencesKeys.booleanKey("tiles_show_drawer_icons");

      grayscaleMissingIcons = PreferencesKeys.booleanKey("grayscale_missing_icons");

      // Created but not kept.
      PreferencesKeys.booleanKey("tiles_double_tap_to_lock");

      useRatioNotifications = PreferencesKeys.booleanKey("use_ratio_notifications");

      treeBiometricLock = PreferencesKeys.booleanKey("tree_biometric_lock");

      messageActions = PreferencesKeys.booleanKey("message_actions");

      useRatioIconsForTreeNotifications = PreferencesKeys.booleanKey("use_ratio_icons_for_tree_notifications");

      showOpenInAppNotificationAction = PreferencesKeys.booleanKey("show_open_in_app_notification_action");

      // Created but not kept.
      PreferencesKeys.booleanKey("never_show_tree_message_1");
      PreferencesKeys.booleanKey("has_shown_tree_message_1");

      rootWeatherCardUnit = PreferencesKeys.stringKey("root_weather_card_unit");

      rootGrayScale = PreferencesKeys.booleanKey("root_gray_scale");

      // The persisted name is the string, not the field name, so renaming the field keeps stored
      // values reachable, while changing the string does not.
      rootShowPrisaZa = PreferencesKeys.booleanKey("root_show_pinned_widgets");
   }
}
