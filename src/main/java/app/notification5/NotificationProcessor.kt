/*
 * Declares the listener's callbacks as suspend functions; the nullable parameters mean an
 * implementation has to cope with a missing notification, ranking map or array. Most change
 * callbacks also get an sbns array beside the single event.
 */
package app.notification5

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import java.lang.ref.WeakReference

/**
 * One consumer of the notification listener's callbacks, run in the listener's coroutine scope.
 */
interface NotificationProcessor {
    /**
     * Only connection and posting receive the handle, so a processor that needs to cancel
     * notifications later has to keep it from one of these calls.
     */
    suspend fun onListenerConnected(listenerHandle: WeakReference<NotificationListenerHandle>)

    suspend fun onNotificationsSnapshot(currentRanking: RankingMap?, sbns: Array<out StatusBarNotification>?)

    suspend fun onNotificationPosted(listenerHandle: WeakReference<NotificationListenerHandle>, sbn: StatusBarNotification?, rankingMap: RankingMap?, sbns: Array<out StatusBarNotification>?)

    suspend fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap?, sbns: Array<out StatusBarNotification>?)

    suspend fun onRankingUpdate(currentRanking: RankingMap?, sbns: Array<out StatusBarNotification>?)

    suspend fun onInterruptionFilterChanged(interruptionFilter: Int)

    suspend fun onListenerDisconnected()

    /**
     * The one callback that cannot suspend.
     */
    fun onDestroy()
}
