/*
 * Keeps the latest notifications grouped by package and exposes per-package counts as a flow.
 * setNotifications replaces the whole map under a one-permit semaphore, and the counts are
 * recomputed from it, the badge setting and the muted set whenever any of them emits.
 */
package app.notifications3

import app.settings2.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

class RatioNotificationManager(
    mutedApps: Flow<Set<String>>,
    settings: AppSettings,
) {
    private val semaphore = Semaphore(1)
    private val notificationCounts = MutableStateFlow<Map<String, List<RatioNotification>>>(emptyMap())

    // When the setting is on, only notifications that show a badge are counted.
    private val notificationCountByPackage = notificationCounts
        .combine(settings.countUnmutedNotifications) { all, onlyBadged ->
            all.mapValues { (_, list) -> list.count { !onlyBadged || it.showBadge } }
        }

    /**
     * A muted package keeps its key but reports zero, so {a=3, b=2} with b muted becomes {a=3,
     * b=0}.
     */
    val mutedNotificationCounts =
        notificationCountByPackage.combine(mutedApps) { all, muted ->
            all.mapValues { (pkg, count) ->
                if (pkg in muted) 0 else count
            }
        }

    suspend fun setNotifications(notifications: List<RatioNotification>) {
        semaphore.withPermit {
            withContext(Dispatchers.IO) {
                // Assigning a new map replaces the previous notifications entirely instead of
                // merging with them.
                notificationCounts.value = notifications.groupBy { it.packageName }
            }
        }
    }
}
