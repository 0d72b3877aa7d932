/*
 * Cancels, for each stored usage record, the unique work named after its package, and wraps that
 * call as a suspend block whose scope argument is unused.
 */
package app.usage3

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

suspend fun UsageSchedulerImpl.cancelAllReminderWorkers() {
    // first() takes a single snapshot of the flow, so records added later are not cancelled.
    usageStore
        .observeAllRecords()
        .first()
        .forEach { usageTimesRecord ->
            workManager.cancelUniqueWork(usageTimesRecord.packageName)
        }
}

/** The block that runs [cancelAllReminderWorkers] in the scheduler's scope. */
class CancelAllRemindersCoroutine(private val scheduler: UsageSchedulerImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scheduler.cancelAllReminderWorkers()
}
