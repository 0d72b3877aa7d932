/*
 * Starts a ten-minute reminder for a package and stores when its usage began, wrapped as a suspend
 * block for the scheduler's scope.
 */
package app.usage3

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl
import kotlinx.coroutines.CoroutineScope

suspend fun UsageSchedulerImpl.scheduleReminderAndAddInfoToDb(
    packageName: String,
    currentTimeMillis: Long
) {
    val timeLeftMinutes = 10L
    // The work is enqueued before the store is written, and both calls get the same start time.
    enqueueReminderWork(timeLeftMinutes, packageName, currentTimeMillis)
    usageStore.recordUsage(currentTimeMillis, packageName)
}

/** The block that runs [scheduleReminderAndAddInfoToDb] in the scheduler's scope. */
class ScheduleReminderCoroutine(
    private val scheduler: UsageSchedulerImpl,
    private val packageName: String,
    private val currentTimeMillis: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scheduler.scheduleReminderAndAddInfoToDb(packageName, currentTimeMillis)
}
