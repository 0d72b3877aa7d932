package app.notification5

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import app.json.JsonUtils2
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Fans each listener callback out to every processor in the set. An empty set makes every callback
 * a no-op.
 */
class NotificationProcessorContainer(
     val processors: Set<NotificationProcessor>
) : NotificationProcessor {
    override suspend fun onConnected(rankingMap: RankingMap, notifications: Array<StatusBarNotification>) = all { onConnected(rankingMap, notifications) }

    override suspend fun onNotificationPosted(notificationListener: WeakReference<NotificationListenerHandle>, sbn: StatusBarNotification, rankingMap: RankingMap, notifications: Array<StatusBarNotification>) = all { onNotificationPosted(notificationListener, sbn, rankingMap, notifications) }

    override suspend fun onListenerHintsChanged(hints: Int) = all { onListenerHintsChanged(hints) }

    override suspend fun onNotificationRemoved(sbn: StatusBarNotification, rankingMap: RankingMap, notifications: Array<StatusBarNotification>) = all { onNotificationRemoved(sbn, rankingMap, notifications) }

    override suspend fun onNotificationRankingUpdate(rankingMap: RankingMap, notifications: Array<StatusBarNotification>) = all { onNotificationRankingUpdate(rankingMap, notifications)  }

    /**
     * Unlike the other callbacks, this is not suspending and not launched. Processors are
     * destroyed one after another on the caller's thread, in the set's iteration order.
     */
    override fun onDestroy() {
        processors.forEach { it.onDestroy() }
    }
    override suspend fun onCreate(notificationListener: WeakReference<NotificationListenerHandle>) = all { onCreate(notificationListener) }
    override suspend fun onDisconnected() = all { onDisconnected() }

    // Runs the block on every processor, each in its own coroutine.
    suspend fun all(block: suspend NotificationProcessor.() ->Unit) {
        JsonUtils2.runUnconfined {
            // Each processor gets its own launch, so one that suspends does not hold back the
            // start of the next.
            processors.forEach { launch { block(it) }}
        }
    }
}
