package app.usage3

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl
import kotlinx.coroutines.flow.first
import java.time.Duration

suspend fun UsageSchedulerImpl.reScheduleAllReminderWorkers() {
    val usageTimes = usageStore.observeAllRecords().first()
    usageTimes.forEach { usageTimesRecord ->
        val pkgName = usageTimesRecord.packageName
        val regTime = usageTimesRecord.fromTime

        // If app was still being used, then check is the goal is still 10 minutes
        if (usageStore.observePackageUsage(pkgName).first()) {
            // toMinutes truncates, so 9 minutes 59 seconds counts as 9.
            val usageTime = growthTracker.getUsageByPackage(
                packages = listOf(pkgName),
                from = regTime,
                to = System.currentTimeMillis()
            ).mapValues { Duration.ofMillis(it.value).toMinutes() }[pkgName]

            // With a 10-minute goal, 4 minutes used since regTime leaves 6; no usage entry counts
            // as 0.
            val timeLeft = 10L - (usageTime ?: 0L)

            if (timeLeft > 0L) {
                scheduleReminder(timeLeft, regTime, pkgName)
            } else {
                usageStore.deleteForPackage(pkgName)
            }
        } else {
            // No longer in use: drop the record without rescheduling.
            usageStore.deleteForPackage(pkgName)
        }
    }
}
