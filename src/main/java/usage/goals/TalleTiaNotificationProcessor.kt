/*
 * Listens to notification events but acts only on removals. When a removed notification belongs to
 * the foreground app and that app has a usage goal, it hides the drag controller's overlay for
 * that package unless shouldShow still returns true. Every other callback is empty.
 */
package usage.goals

import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.insets.AppDependencies
import app.notification5.NotificationListenerHandle
import app.notification5.NotificationProcessor
import app.usage.UsageStore
import appchecker.AppCheckerWrapper
import kotlinx.coroutines.flow.first
import java.lang.ref.WeakReference
import brarinex.DragController

class TalleTiaNotificationProcessor(
    val context: Context,
    val appDependencies: AppDependencies,
    val usageRepository: UsageStore,
    val brariNexManager: DragController,
    val appCheckerWrapper: AppCheckerWrapper
) : NotificationProcessor {

    override suspend fun onRankingUpdate(
        currentRanking: NotificationListenerService.RankingMap?,
        sbns: Array<out StatusBarNotification>?
    ) {
        //skip
    }

    override suspend fun onNotificationPosted(
        listenerHandle: WeakReference<NotificationListenerHandle>,
        sbn: StatusBarNotification?,
        rankingMap: NotificationListenerService.RankingMap?,
        sbns: Array<out StatusBarNotification>?
    ) {
        // skip
    }

    override suspend fun onInterruptionFilterChanged(interruptionFilter: Int) {
        // skip
    }

    override suspend fun onNotificationRemoved(
        sbn: StatusBarNotification?,
        rankingMap: NotificationListenerService.RankingMap?,
        sbns: Array<out StatusBarNotification>?
    ) {
        // A null notification or package name gives an empty key.
        val key = sbn?.packageName.orEmpty()

        // Processing continues only when the removed notification belongs to the app currently in
        // the foreground.
        val topPackage = appCheckerWrapper.getForegroundPackage(context)
        if (topPackage != key) {
            // bail, not relevant
            return
        }

        // first() suspends until the usage flow emits once and takes that single value. The
        // Boolean it returns decides whether the package has a goal.
        val hasGoal = usageRepository.observePackageUsage(key).first()

        if (!hasGoal) {
            return
        }


        // If shouldShow returns true for the package, the overlay is left in place. Otherwise hide
        // removes it for that key.
        if (brariNexManager.shouldShow(key)) {
            // bail, still active
        } else {
            brariNexManager.hide(key)
        }
    }

    override suspend fun onNotificationsSnapshot(
        currentRanking: NotificationListenerService.RankingMap?,
        sbns: Array<out StatusBarNotification>?
    ) {
        // skip
    }

    override suspend fun onListenerConnected(listenerHandle: WeakReference<NotificationListenerHandle>) {
        // skip
    }

    override suspend fun onListenerDisconnected() {
        // skip
    }

    override fun onDestroy() {
        // skip
    }
}
