/*
 * Checks that TreeViewSettings reports its defaults and the values written to its preference
 * stores, including per-app enabled flags.
 */
package com.evbetro.bllocjavatree.ui.settings

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TreeViewSettingsTest {
    @Test
    fun ratioNotificationSwitchesAreWrittenAndReadBack() {
        val settings = TreeViewSettings(RuntimeEnvironment.getApplication())
        assertFalse(settings.isShowRatioNotifications)
        assertTrue(settings.isClickOnNotificationOpensRatio())
        // Values are written through both preference fields, and then a new instance reads them
        // back.
        settings.preferences.edit().putBoolean("preference_show_ratio_notifications", true).apply()
        settings.sharedPreferences.edit().putBoolean("preference_click_on_notification_opens_ratio", false).apply()
        val reread = TreeViewSettings(RuntimeEnvironment.getApplication())
        // All three getters are expected to follow the show-ratio-notifications key.
        assertTrue(reread.isRatioNotificationsEnabled() && reread.isOn() && reread.isEnabled)
        assertFalse(reread.isClickOnNotificationOpensRatio())
    }

    @Test
    fun aDisabledAppIsLeftOutOfTheInbox() {
        val settings = TreeViewSettings(RuntimeEnvironment.getApplication())
        // The per-app key is the prefix with the package name appended directly, as in
        // preference_is_app_enabledcom.whatsapp.
        settings.preferences.edit().putBoolean("preference_is_app_enabledcom.whatsapp", false).apply()
        assertFalse(settings.isAppEnabled("com.whatsapp"))
        assertFalse(settings.isNotificationProcessingFiltered("com.whatsapp"))
        // A package with no stored key is expected to count as enabled.
        assertTrue(settings.isAppEnabled("org.thoughtcrime.securesms"))
    }
}
