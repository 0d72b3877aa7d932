/*
 * Fans each listener event out to a set of notification processors, letting the container stand in
 * as one processor. Every suspend event goes through all, which starts one coroutine per processor
 * and returns only after each has finished; onDestroy instead calls the processors one after
 * another.
 */
package app.notification5

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class NotificationProcessorContainer(
     val processors: Set<NotificationProcessor>
) : NotificationProcessor {
    /**
     * Every processor receives the same rankingMap and notifications references, possibly at the
     * same time.
     */
    override suspend fun onNotificationsSnapshot(rankingMap: RankingMap?, notifications: Array<out StatusBarNotification>?) = all { onNotificationsSnapshot(rankingMap, notifications) }

    override suspend fun onNotificationPosted(notificationListener: WeakReference<NotificationListenerHandle>, sbn: StatusBarNotification?, rankingMap: RankingMap?, notifications: Array<out StatusBarNotification>?) = all { onNotificationPosted(notificationListener, sbn, rankingMap, notifications) }

    override suspend fun onInterruptionFilterChanged(hints: Int) = all { onInterruptionFilterChanged(hints) }

    override suspend fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap?, notifications: Array<out StatusBarNotification>?) = all { onNotificationRemoved(sbn, rankingMap, notifications) }

    override suspend fun onRankingUpdate(rankingMap: RankingMap?, notifications: Array<out StatusBarNotification>?) = all { onRankingUpdate(rankingMap, notifications)  }

    /**
     * This is not a suspend function, so each onDestroy runs on the caller's thread in set
     * iteration order.
     */
    override fun onDestroy() {
        processors.forEach { it.onDestroy() }
    }
    override suspend fun onListenerConnected(notificationListener: WeakReference<NotificationListenerHandle>) = all { onListenerConnected(notificationListener) }
    override suspend fun onListenerDisconnected() = all { onListenerDisconnected() }

    // Runs the block on every processor, each in its own coroutine.
    suspend fun all(block: suspend NotificationProcessor.() ->Unit) {
        // A failure in one processor's coroutine does not cancel its siblings, and the scope waits
        // for all of them to finish.
        supervisorScope {
            processors.forEach { launch { block(it) }}
        }
    }
}
