package app.settings2;

import androidx.datastore.preferences.core.Preferences;

/**
 * Preference keys for app settings. The strings are the stored names, so renaming one loses values
 * already saved under the old name, and two keys sharing a name would share one stored value.
 */
public final class AppSettingsKeys {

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

      // Built with the Key constructor directly, as notificationSpeed is; the field type makes its
      // stored value a Long.
      lastVersionInstalled = new Preferences.Key<>("last_version_installed");

      // Each final field is assigned exactly once here; reordering these lines does not change any
      // key.
      hasShownOnboarding = Hg.s_2.i("has_shown_onboarding");

      // Created but not kept.
      Hg.s_2.i("has_shown_conv_pro_features_bs");

      hapticFeedback = Hg.s_2.q("haptic_feedback");

      hapticFeedbackInAppDrawer = Hg.s_2.i("haptic_feedback_in_app_drawer");

      disableSunmodeOnExit = Hg.s_2.i("disable_sunmode_on_exit");

      useSystemDefaultTheme = Hg.s_2.i("use_system_default_theme");

      enableBlurviews = Hg.s_2.i("enable_blurviews");

      treeSignupFinished = Hg.s_2.i("tree_signup_finished");

      ignoreNavbarHeight = Hg.s_2.i("ignore_navbar_height");

      showDevSettings = Hg.s_2.i("show_dev_settings");

      // Float value built with the Key constructor directly; changing the type here would not
      // match values already stored as Float.
      notificationSpeed = new Preferences.Key<>("notification_speed");

      accessibilityPreference = Hg.s_2.i("accessibility_preference");

      // Integer count of tiles per row, one of only three keys here whose value is neither a
      // Boolean nor a String.
      tilesPerRow = Hg.s_2.l("tiles_per_row");

      tilesVerticalAlignment = Hg.s_2.q("tiles_vertical_alignment");

      drawersHorizontalAlignment = Hg.s_2.q("drawers_horizontal_alignment");

      showNotificationShadeOnPulldown = Hg.s_2.i("show_notification_shade_on_pulldown");

      hidePermanentNotifications = Hg.s_2.i("hide_permanent_notifications");

      tilesShowDrawerIcons = Hg.s_2.i("tiles_show_drawer_icons");

      grayscaleMissingIcons = Hg.s_2.i("grayscale_missing_icons");

      // Created but not kept.
      Hg.s_2.i("tiles_double_tap_to_lock");

      useRatioNotifications = Hg.s_2.i("use_ratio_notifications");

      treeBiometricLock = Hg.s_2.i("tree_biometric_lock");

      messageActions = Hg.s_2.i("message_actions");

      useRatioIconsForTreeNotifications = Hg.s_2.i("use_ratio_icons_for_tree_notifications");

      showOpenInAppNotificationAction = Hg.s_2.i("show_open_in_app_notification_action");

      // Created but not kept.
      Hg.s_2.i("never_show_tree_message_1");
      Hg.s_2.i("has_shown_tree_message_1");

      rootWeatherCardUnit = Hg.s_2.q("root_weather_card_unit");

      rootGrayScale = Hg.s_2.i("root_gray_scale");

      rootShowPrisaZa = Hg.s_2.i("root_show_pinned_widgets");
   }
}
