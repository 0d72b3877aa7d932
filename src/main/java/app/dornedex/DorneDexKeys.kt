/*
 * Declares the preferences data store on Context through the preferencesDataStore delegate, which
 * hands out one shared instance for that file name, and gives its entries a second set of names.
 * Every property of DorneDexKeys forwards to a key on DorneDexKeys2, so the name an entry is
 * stored under is set only there.
 */
package app.dornedex

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences data store holding the post-onboarding state
 */
val Context.dorneDexDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "POST_ONBOARDING_STATE_NAME")

/** The keys that DorneDexRepository reads and writes, by the names it calls them. */
object DorneDexKeys {
    // Values are taken from DorneDexKeys2 when this object is first accessed, so reassigning a
    // property here changes which entry a caller reaches, not the names entries are stored under.
    val alphaFlag = DorneDexKeys2.defaultLauncherInteraction
    val bravoFlag = DorneDexKeys2.notificationAccessInteraction
    val charlieFlag = DorneDexKeys2.notificationAccessHasDismissed
    val alphaLong = DorneDexKeys2.notificationAccessDismissedTime
    val deltaFlag = DorneDexKeys2.hasSwipedToRoot
    val echoFlag = DorneDexKeys2.showSwipeIndicatorRoot
    val foxtrotFlag = DorneDexKeys2.hasSwipedToConversations
    val golfFlag = DorneDexKeys2.showSwipeIndicatorConversations
    val hotelFlag = DorneDexKeys2.showPlaystoreReviewPrompt
    val bravoLong = DorneDexKeys2.playstoreReviewPromptLastShown
    val charlieLong = DorneDexKeys2.inAppReviewPromptLastShown
    val indiaFlag = DorneDexKeys2.legacyUserAlertEnabled
    val deltaLong = DorneDexKeys2.dismissCancelledSubscriptionTimestamp
    val julietFlag = DorneDexKeys2.userPurchasedRatioEnabled
    val kiloFlag = DorneDexKeys2.inviteFriendsDismissed
    val alphaFloat = DorneDexKeys2.reactivationNotificationDelay
    val alphaText = DorneDexKeys2.reactivationNotificationTitle
    val bravoText = DorneDexKeys2.reactivationNotificationMessage
    val limaFlag = DorneDexKeys2.useSurveyAction
    val mikeFlag = DorneDexKeys2.showDemographicSurvey
    val novemberFlag = DorneDexKeys2.showHolidayAirdrop
    val oscarFlag = DorneDexKeys2.showTalleTiaUpdateNotification
    val papaFlag = DorneDexKeys2.showPostTalleTiaSurveyNotification
    val quebecFlag = DorneDexKeys2.showUsageSummaryUpdateNotification
    // These three are read as Boolean by PreferenceBooleanEmitter, PreferenceBooleanEmitterB and
    // PreferenceBooleanEmitterC, which turn a missing value into true.
    val romeoFlag = DorneDexKeys2.showRoot2Update
    val sierraFlag = DorneDexKeys2.showRoot2Guide
    val tangoFlag = DorneDexKeys2.showRoot2IntroBs
    // Both are read as Int by PreferenceIntEmitter and PreferenceIntEmitterB, where a missing
    // value becomes 0.
    val alphaInt = DorneDexKeys2.unlocksToday
    val bravoInt = DorneDexKeys2.appLaunchesToday
    val showIconsUpdate = DorneDexKeys2.showIconsUpdateFp
}
