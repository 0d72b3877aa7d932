/*
 * Holds the preference keys that the setter classes in this package write; each shown setter
 * writes exactly one of them. The keys are static finals, so they exist once per class loader and
 * are built when the class is first touched. Boolean, String and Integer keys come from the typed
 * PreferencesKeys factories. The Long and Float keys are made with the Key constructor directly,
 * so their value type rests only on the declared generic.
 */
package app.dornedex;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class DorneDexKeys2 {
    /**
     * The string given to each factory is the name the value is stored under. Renaming a field
     * leaves stored data alone, but changing a string means values saved under the old name are no
     * longer read through this key.
     */
    public static final Preferences.Key<Boolean> defaultLauncherInteraction = PreferencesKeys.booleanKey("FP_DEFAULT_LAUNCHER_INTERACTION");
    public static final Preferences.Key<Boolean> notificationAccessInteraction = PreferencesKeys.booleanKey("FP_NOTIFICATION_ACCESS_INTERACTION");
    public static final Preferences.Key<Boolean> notificationAccessHasDismissed = PreferencesKeys.booleanKey("FP_NOTIFICATION_ACCESS_HAS_DISMISSED");
    /**
     * Built with the constructor rather than a typed factory, so writers must pass a Long, as
     * NotificationAccessDismissedTimeSetter does with its captured time.
     */
    public static final Preferences.Key<Long> notificationAccessDismissedTime = new Preferences.Key<>("FP_NOTIFICATION_ACCESS_DISMISSED_TIME");
    public static final Preferences.Key<Boolean> hasSwipedToRoot = PreferencesKeys.booleanKey("FP_HAS_SWIPED_TO_ROOT");
    public static final Preferences.Key<Boolean> showSwipeIndicatorRoot = PreferencesKeys.booleanKey("FP_SHOW_SWIPE_INDICATOR_ROOT");
    public static final Preferences.Key<Boolean> hasSwipedToConversations = PreferencesKeys.booleanKey("FP_HAS_SWIPED_TO_CONVERSATIONS");
    public static final Preferences.Key<Boolean> showSwipeIndicatorConversations = PreferencesKeys.booleanKey("FP_SHOW_SWIPE_INDICATOR_CONVERSATIONS");
    public static final Preferences.Key<Boolean> showPlaystoreReviewPrompt = PreferencesKeys.booleanKey("FP_SHOW_PLAYSTORE_REVIEW_PROMPT");
    public static final Preferences.Key<Long> playstoreReviewPromptLastShown = new Preferences.Key<>("FP_PLAYSTORE_REVIEW_PROMPT_LAST_SHOWN");
    /**
     * Unlike every key above it, this name has no FP_ prefix, as is also true of several keys
     * below, so a prefix-based search of stored names will not find them.
     */
    public static final Preferences.Key<Long> inAppReviewPromptLastShown = new Preferences.Key<>("IN_APP_REVIEW_PROMPT_LAST_SHOWN");
    public static final Preferences.Key<Boolean> legacyUserAlertEnabled = PreferencesKeys.booleanKey("FP_LEGACY_USER_ALERT_ENABLED");
    public static final Preferences.Key<Long> dismissCancelledSubscriptionTimestamp = new Preferences.Key<>("FP_DISMISS_CANCELLED_SUBSCRIPTION_TIMESTAMP");
    public static final Preferences.Key<Boolean> userPurchasedRatioEnabled = PreferencesKeys.booleanKey("FP_USER_PURCHASED_RATIO_ENABLED");
    public static final Preferences.Key<Boolean> inviteFriendsDismissed = PreferencesKeys.booleanKey("FP_INVITE_FRIENDS_DISMISSED");
    /**
     * The only Float key here; the generic type makes writers pass a Float value.
     */
    public static final Preferences.Key<Float> reactivationNotificationDelay = new Preferences.Key<>("REACTIVATION_NOTIFICATION_DELAY");
    /**
     * String keys use stringKey, while Boolean keys use booleanKey.
     */
    public static final Preferences.Key<String> reactivationNotificationTitle = PreferencesKeys.stringKey("REACTIVATION_NOTIFICATION_TITLE");
    public static final Preferences.Key<String> reactivationNotificationMessage = PreferencesKeys.stringKey("REACTIVATION_NOTIFICATION_MESSAGE");
    public static final Preferences.Key<Boolean> useSurveyAction = PreferencesKeys.booleanKey("USE_SURVEY_ACTION");
    public static final Preferences.Key<Boolean> showDemographicSurvey = PreferencesKeys.booleanKey("SHOW_DEMOGRAPHIC_SURVEY");
    public static final Preferences.Key<Boolean> showHolidayAirdrop = PreferencesKeys.booleanKey("SHOW_HOLIDAY_AIRDROP");
    public static final Preferences.Key<Boolean> showTalleTiaUpdateNotification;
    public static final Preferences.Key<Boolean> showPostTalleTiaSurveyNotification;
    public static final Preferences.Key<Boolean> showUsageSummaryUpdateNotification;
    public static final Preferences.Key<Boolean> showRoot2Update;
    public static final Preferences.Key<Boolean> showRoot2Guide;
    public static final Preferences.Key<Boolean> showRoot2IntroBs;
    public static final Preferences.Key<Boolean> showIconsUpdateFp;
    /**
     * Integer counters: NumOfUnlocksSetter writes a captured count to unlocksToday, and
     * NumOfAppLaunchesSetter writes appLaunchesToday.
     */
    public static final Preferences.Key<Integer> unlocksToday;
    public static final Preferences.Key<Integer> appLaunchesToday;

    static {
        // This key is created but not kept.
        PreferencesKeys.booleanKey("SHOW_RATIO6_UPDATE_NOTIFICATION");
        // These final fields have no initializer, so each must be assigned exactly once in this
        // block. The block runs once, on first use of the class. This key is cleared to false by
        // TalleTiaUpdateNotificationSetter.
        showTalleTiaUpdateNotification = PreferencesKeys.booleanKey("SHOW_USAGE_GOALS_UPDATE_NOTIFICATION");
        // As with showTalleTiaUpdateNotification, the stored name differs from the field name, so
        // code that reads by string must use this literal and not the field name.
        showPostTalleTiaSurveyNotification = PreferencesKeys.booleanKey("SHOW_POST_USAGE_GOALS_SURVEY_NOTIFICATION");
        showUsageSummaryUpdateNotification = PreferencesKeys.booleanKey("SHOW_USAGE_SUMMARY_UPDATE_NOTIFICATION");
        showRoot2Update = PreferencesKeys.booleanKey("SHOW_ROOT2_UPDATE");
        showRoot2Guide = PreferencesKeys.booleanKey("SHOW_ROOT2_GUIDE");
        showRoot2IntroBs = PreferencesKeys.booleanKey("SHOW_ROOT2_INTRO_BS");
        // Cleared to false by IconsUpdateFlagReset.
        showIconsUpdateFp = PreferencesKeys.booleanKey("SHOW_ICONS_UPDATE_FP");
        // Built with intKey, so these values are read and written as Integer.
        unlocksToday = PreferencesKeys.intKey("UNLOCKS_TODAY");
        appLaunchesToday = PreferencesKeys.intKey("APP_LAUNCHES_TODAY");
    }
}
