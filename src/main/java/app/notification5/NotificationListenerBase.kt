/*
 * Gives each NotificationProcessor callback an empty body, so a subclass overrides only the events
 * it handles; every suspend default returns at once without suspending.
 */
package app.notification5

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import java.lang.ref.WeakReference

/**
 * A processor that ignores every callback it does not override.
 */
abstract class NotificationListenerBase : NotificationProcessor {
    /**
     * The handle is held weakly, so a processor that keeps it does not keep the listener alive,
     * and get() may return null once the listener is gone.
     */
    override suspend fun onListenerConnected(listenerHandle: WeakReference<NotificationListenerHandle>) {}

    override suspend fun onNotificationsSnapshot(currentRanking: RankingMap?, sbns: Array<out StatusBarNotification>?) {}

    override suspend fun onNotificationPosted(listenerHandle: WeakReference<NotificationListenerHandle>, sbn: StatusBarNotification?, rankingMap: RankingMap?, sbns: Array<out StatusBarNotification>?) {}

    override suspend fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap?, sbns: Array<out StatusBarNotification>?) {}

    override suspend fun onRankingUpdate(currentRanking: RankingMap?, sbns: Array<out StatusBarNotification>?) {}

    override suspend fun onInterruptionFilterChanged(interruptionFilter: Int) {}

    override suspend fun onListenerDisconnected() {}

    /**
     * Unlike the other callbacks this one is not suspend, so it can be called where no coroutine
     * is running.
     */
    override fun onDestroy() {}
}
