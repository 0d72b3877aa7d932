/*
 * Checks that the close-app receiver removes one of two notifications on the usage-goal channel
 * and starts the home screen.
 */
package com.evbetro.kotlintiles.talletia.broadcast

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CloseAppReceiverTest {
    @Test
    fun closeAppRemovesTheLimitNotificationAndGoesHome() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Both notifications are posted on this channel, and each carries the small icon that a
        // notification needs.
        manager.createNotificationChannel(NotificationChannel("Usage Goals", "Usage Goals", NotificationManager.IMPORTANCE_HIGH))
        for (id in listOf(99, 100)) manager.notify(id, Notification.Builder(context, "Usage Goals").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        // The app component that injects receivers is not built yet.
        val receiver = CloseAppReceiver().apply { injected = true }
        receiver.onReceive(context, Intent(context, CloseAppReceiver::class.java).putExtra("minutes_remaining", false))
        // Of ids 99 and 100, only 100 is expected to remain active.
        assertEquals(listOf(100), manager.activeNotifications.map { it.id })
        // The next started activity is expected to carry CATEGORY_HOME as its only category.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(context).nextStartedActivity.categories.single())
    }
}
