package app.dornedex;

import app.bindings2.ComposeJsonHelpersKt;
import preferences.PreferenceReader;

/**
 * Preference keys shared by the setters in this package. Each field pairs a stored name with a
 * value type, and the boxed value a setter passes must match it.
 */
public final class DorneDexKeys2 {
    public static final PreferenceReader.PreferencesKey<Boolean> defaultLauncherInteraction = ComposeJsonHelpersKt.nameKey("FP_DEFAULT_LAUNCHER_INTERACTION");
    public static final PreferenceReader.PreferencesKey<Boolean> notificationAccessInteraction = ComposeJsonHelpersKt.nameKey("FP_NOTIFICATION_ACCESS_INTERACTION");
    public static final PreferenceReader.PreferencesKey<Boolean> notificationAccessHasDismissed = ComposeJsonHelpersKt.nameKey("FP_NOTIFICATION_ACCESS_HAS_DISMISSED");
    /**
     * Long key written by NotificationAccessDismissedTimeSetter. It uses the constructor directly,
     * as do the other Long and Float keys.
     */
    public static final PreferenceReader.PreferencesKey<Long> notificationAccessDismissedTime = new PreferenceReader.PreferencesKey<>("FP_NOTIFICATION_ACCESS_DISMISSED_TIME");
    public static final PreferenceReader.PreferencesKey<Boolean> hasSwipedToRoot = ComposeJsonHelpersKt.nameKey("FP_HAS_SWIPED_TO_ROOT");
    public static final PreferenceReader.PreferencesKey<Boolean> showSwipeIndicatorRoot = ComposeJsonHelpersKt.nameKey("FP_SHOW_SWIPE_INDICATOR_ROOT");
    public static final PreferenceReader.PreferencesKey<Boolean> hasSwipedToConversations = ComposeJsonHelpersKt.nameKey("FP_HAS_SWIPED_TO_CONVERSATIONS");
    public static final PreferenceReader.PreferencesKey<Boolean> showSwipeIndicatorConversations = ComposeJsonHelpersKt.nameKey("FP_SHOW_SWIPE_INDICATOR_CONVERSATIONS");
    public static final PreferenceReader.PreferencesKey<Boolean> showPlaystoreReviewPrompt = ComposeJsonHelpersKt.nameKey("FP_SHOW_PLAYSTORE_REVIEW_PROMPT");
    public static final PreferenceReader.PreferencesKey<Long> playstoreReviewPromptLastShown = new PreferenceReader.PreferencesKey<>("FP_PLAYSTORE_REVIEW_PROMPT_LAST_SHOWN");
    public static final PreferenceReader.PreferencesKey<Long> inAppReviewPromptLastShown = new PreferenceReader.PreferencesKey<>("IN_APP_REVIEW_PROMPT_LAST_SHOWN");
    public static final PreferenceReader.PreferencesKey<Boolean> legacyUserAlertEnabled = ComposeJsonHelpersKt.nameKey("FP_LEGACY_USER_ALERT_ENABLED");
    public static final PreferenceReader.PreferencesKey<Long> dismissCancelledSubscriptionTimestamp = new PreferenceReader.PreferencesKey<>("FP_DISMISS_CANCELLED_SUBSCRIPTION_TIMESTAMP");
    public static final PreferenceReader.PreferencesKey<Boolean> userPurchasedRatioEnabled = ComposeJsonHelpersKt.nameKey("FP_USER_PURCHASED_RATIO_ENABLED");
    public static final PreferenceReader.PreferencesKey<Boolean> inviteFriendsDismissed = ComposeJsonHelpersKt.nameKey("FP_INVITE_FRIENDS_DISMISSED");
    /**
     * The only Float key here.
     */
    public static final PreferenceReader.PreferencesKey<Float> reactivationNotificationDelay = new PreferenceReader.PreferencesKey<>("REACTIVATION_NOTIFICATION_DELAY");
    /**
     * String keys use propertyKey, while Boolean keys use nameKey.
     */
    public static final PreferenceReader.PreferencesKey<String> reactivationNotificationTitle = ComposeJsonHelpersKt.propertyKey("REACTIVATION_NOTIFICATION_TITLE");
    public static final PreferenceReader.PreferencesKey<String> reactivationNotificationMessage = ComposeJsonHelpersKt.propertyKey("REACTIVATION_NOTIFICATION_MESSAGE");
    public static final PreferenceReader.PreferencesKey<Boolean> useSurveyAction = ComposeJsonHelpersKt.nameKey("USE_SURVEY_ACTION");
    public static final PreferenceReader.PreferencesKey<Boolean> showDemographicSurvey = ComposeJsonHelpersKt.nameKey("SHOW_DEMOGRAPHIC_SURVEY");
    public static final PreferenceReader.PreferencesKey<Boolean> showHolidayAirdrop = ComposeJsonHelpersKt.nameKey("SHOW_HOLIDAY_AIRDROP");
    public static final PreferenceReader.PreferencesKey<Boolean> showTalleTiaUpdateNotification;
    public static final PreferenceReader.PreferencesKey<Boolean> showPostTalleTiaSurveyNotification;
    public static final PreferenceReader.PreferencesKey<Boolean> showUsageSummaryUpdateNotification;
    public static final PreferenceReader.PreferencesKey<Boolean> showRoot2Update;
    public static final PreferenceReader.PreferencesKey<Boolean> showRoot2Guide;
    public static final PreferenceReader.PreferencesKey<Boolean> showRoot2IntroBs;
    public static final PreferenceReader.PreferencesKey<Boolean> showIconsUpdateFp;
    public static final PreferenceReader.PreferencesKey<Integer> unlocksToday;
    public static final PreferenceReader.PreferencesKey<Integer> appLaunchesToday;

    static {
        // This key is created but not kept.
        ComposeJsonHelpersKt.nameKey("SHOW_RATIO6_UPDATE_NOTIFICATION");
        // These final fields have no initializer, so each must be assigned exactly once in this
        // block. The block runs once, on first use of the class. This key is cleared to false by
        // TalleTiaUpdateNotificationSetter.
        showTalleTiaUpdateNotification = ComposeJsonHelpersKt.nameKey("SHOW_USAGE_GOALS_UPDATE_NOTIFICATION");
        showPostTalleTiaSurveyNotification = ComposeJsonHelpersKt.nameKey("SHOW_POST_USAGE_GOALS_SURVEY_NOTIFICATION");
        showUsageSummaryUpdateNotification = ComposeJsonHelpersKt.nameKey("SHOW_USAGE_SUMMARY_UPDATE_NOTIFICATION");
        showRoot2Update = ComposeJsonHelpersKt.nameKey("SHOW_ROOT2_UPDATE");
        showRoot2Guide = ComposeJsonHelpersKt.nameKey("SHOW_ROOT2_GUIDE");
        showRoot2IntroBs = ComposeJsonHelpersKt.nameKey("SHOW_ROOT2_INTRO_BS");
        // Reset to false by IconsUpdateFlagReset.
        showIconsUpdateFp = ComposeJsonHelpersKt.nameKey("SHOW_ICONS_UPDATE_FP");
        // Integer keys built with intKey. NumOfUnlocksSetter and NumOfAppLaunchesSetter write them
        // with boxed Integer values.
        unlocksToday = ComposeJsonHelpersKt.intKey("UNLOCKS_TODAY");
        appLaunchesToday = ComposeJsonHelpersKt.intKey("APP_LAUNCHES_TODAY");
    }
}
