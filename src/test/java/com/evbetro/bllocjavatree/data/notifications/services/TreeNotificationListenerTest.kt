/*
 * Runs the notification listener service under Robolectric with one recording processor and checks
 * which posted notifications reach it. The processor puts the package name of each posted
 * notification into a blocking queue, so the test thread can wait for delivery that happens inside
 * suspending calls. A notification from another package must arrive, and one from the listener's
 * own package must not.
 */
package com.evbetro.bllocjavatree.data.notifications.services

import android.app.Notification
import android.os.Process
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import app.notification5.NotificationListenerHandle
import app.notification5.NotificationProcessor
import app.notification5.NotificationProcessorContainer
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TreeNotificationListenerTest {
    /**
     * A thread-safe queue shared by the processor callback and the test thread.
     */
    private val posted = java.util.concurrent.LinkedBlockingQueue<String>()

    private val processor = object : NotificationProcessor {
        override suspend fun onListenerConnected(listenerHandle: WeakReference<NotificationListenerHandle>) {}
        override suspend fun onNotificationsSnapshot(currentRanking: RankingMap?, sbns: Array<out StatusBarNotification>?) {}
        override suspend fun onNotificationPosted(listenerHandle: WeakReference<NotificationListenerHandle>, sbn: StatusBarNotification?, rankingMap: RankingMap?, sbns: Array<out StatusBarNotification>?) {
            posted.put(sbn!!.packageName)
        }
        override suspend fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap?, sbns: Array<out StatusBarNotification>?) {}
        override suspend fun onRankingUpdate(currentRanking: RankingMap?, sbns: Array<out StatusBarNotification>?) {}
        override suspend fun onInterruptionFilterChanged(interruptionFilter: Int) {}
        override suspend fun onListenerDisconnected() {}
        override fun onDestroy() {}
    }

    /**
     * Package and op package are both the given name, with id 1, no tag, uid and pid 0, the
     * current user and post time 1000.
     */
    private fun sbn(packageName: String) = StatusBarNotification(packageName, packageName, 1, null, 0, 0,
        Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle("Ann").setContentText("Hi").build(),
        Process.myUserHandle(), null, 1_000L)

    @Test
    fun postedNotificationsOfOtherAppsReachTheProcessors() {
        val controller = Robolectric.buildService(TreeNotificationListener::class.java)
        val listener = controller.get()
        // The container is set before create(), so it is in place when the service's onCreate
        // runs.
        listener.container = NotificationProcessorContainer(setOf(processor))
        controller.create()
        listener.onNotificationPosted(sbn("com.whatsapp"), null)
        listener.onNotificationPosted(sbn(listener.packageName), null)
        // Waits up to five seconds for the first delivery.
        assertEquals("com.whatsapp", posted.poll(5, java.util.concurrent.TimeUnit.SECONDS))
        // The pause gives the own-package notification time to arrive if it were passed on; the
        // poll that follows does not block and must find the queue empty.
        Thread.sleep(200)
        assertEquals(null, posted.poll())
        controller.destroy()
    }
}
