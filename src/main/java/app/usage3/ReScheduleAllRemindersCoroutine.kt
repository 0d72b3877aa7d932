/*
 * Rebuilds reminder state from stored usage times. Packages still flagged as in use get the
 * minutes left of a ten-minute goal recorded again, and all other packages are deleted from the
 * store. A wrapper class exposes this as a suspend block.
 */
package app.usage3

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.time.Duration

suspend fun UsageSchedulerImpl.reScheduleAllReminderWorkers() {
    val usageTimes = usageStore.observeUsageTimes().first()
    usageTimes.forEach { usageTimesRecord ->
        val pkgName = usageTimesRecord.packageName
        val regTime = usageTimesRecord.fromTime

        // If app was still being used, then check is the goal is still 10 minutes
        if (usageStore.observePackageUsage(pkgName).first()) {
            val usageTime = usageManager.getUsageBetween(
                packages = listOf(pkgName),
                begin = regTime,
                end = System.currentTimeMillis()
            ).mapValues { Duration.ofMillis(it.value).toMinutes() }[pkgName]

            // Minutes are truncated, so 9.9 minutes used leaves 1 minute, and 12 minutes used
            // gives -2, which deletes the package. A package missing from the result counts as 0
            // minutes, which leaves 10.
            val timeLeft = 10L - (usageTime ?: 0L)

            if (timeLeft > 0L) {
                recordUsage(timeLeft, regTime, pkgName)
            } else {
                usageStore.deleteForPackage(pkgName)
            }
        } else {
            usageStore.deleteForPackage(pkgName)
        }
    }
}

/** The block that runs [reScheduleAllReminderWorkers] in the scheduler's scope. */
class ReScheduleAllRemindersCoroutine(private val scheduler: UsageSchedulerImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scheduler.reScheduleAllReminderWorkers()
}
