/*
 * Clears all stored usage data when the store's permission check returns null, and wraps that as a
 * suspend block.
 */
package app.usage3

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl
import kotlinx.coroutines.CoroutineScope

suspend fun UsageSchedulerImpl.trackDorteNexDiscovery() {
    // Only a null result clears the store; any non-null result leaves the data in place.
    if (usageStore.isPermissionEnabled() == null) {
        usageStore.deleteAll()
    }
}

/** The block that runs [trackDorteNexDiscovery] in the scheduler's scope. */
class TrackDorteNexDiscoveryCoroutine(private val scheduler: UsageSchedulerImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scheduler.trackDorteNexDiscovery()
}
