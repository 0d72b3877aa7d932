package app.usage3

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl
import kotlinx.coroutines.flow.first

suspend fun UsageSchedulerImpl.cancelAllReminderWorkers() {
    // Uses only the first emitted snapshot; records added afterwards are not cancelled.
    usageStore
        .observeAllRecords()
        .first()
        .forEach { usageTimesRecord ->
            workScheduler.cancelWork(usageTimesRecord.packageName)
        }
}
