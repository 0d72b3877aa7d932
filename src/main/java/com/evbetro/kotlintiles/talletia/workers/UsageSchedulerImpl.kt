/*
 * Schedules WorkManager jobs for usage tracking: a daily periodic job just before midnight, a
 * one-time limit check timed from stored fetched stats, and one-time reminder jobs for each
 * package. Construction enqueues the daily job, starts collecting the screen-off flow through
 * UsageStateCollector, and launches the discovery coroutine. Each public entry point launches its
 * work on Dispatchers.IO in the holder's scope, so callers return before anything is enqueued.
 * Reminder jobs use the package name as their unique work name, which lets recordPackage cancel
 * them by that name.
 */
package com.evbetro.kotlintiles.talletia.workers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.usage3.ScheduleReminderCoroutine
import app.usage3.TrackDorteNexDiscoveryCoroutine
import app.usage3.UsageTracker
import app.notification5.CoroutineContextHolder
import app.lockscreen.ScreenStateSource
import usage.UsageStatsReader
import app.usage.UsageStore
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class UsageSchedulerImpl(
    val workManager: WorkManager,
    val usageStore: UsageStore,
    private val usageSource: ScreenStateSource,
    val usageManager: UsageStatsReader
) : UsageTracker, CoroutineScope, DefaultLifecycleObserver {

    override val coroutineContext: CoroutineContext
        get() = coroutineContextHolder.coroutineContext

    /**
     * Declared before the init block, so it is already initialized when init calls launch; the
     * coroutineContext getter reads it on every launch.
     */
    private val coroutineContextHolder = CoroutineContextHolder()

    override fun reset() {
        launch(Dispatchers.IO) {
            // REPLACE means calling reset again reschedules the single daily job instead of adding
            // a second one.
            val expedient = ExistingPeriodicWorkPolicy.REPLACE
            val repeatIn = TimeUnit.DAYS
            val repeatValue = 1L
            val work = PeriodicWorkRequest.Builder(DailyUsageWorker::class.java, repeatValue, repeatIn)
                .addTag("work_tag_daily_usage_saver")
                .apply {
                    // First run at 23:59 today, or tomorrow if that time has already passed
                    val now = Calendar.getInstance()
                    val next = Calendar.getInstance()
                    next[Calendar.HOUR_OF_DAY] = 23
                    next[Calendar.MINUTE] = 59
                    next[Calendar.SECOND] = 0

                    // Example: at 23:59:30, next is 23:59:00 today, which is before now, so 24
                    // hours are added and the first run is at 23:59:00 tomorrow.
                    if (next.before(now)) {
                        next.add(Calendar.HOUR_OF_DAY, 24)
                    }

                    // Delay is the gap in milliseconds between now and the chosen 23:59 target.
                    setInitialDelay(next.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
                }.build()


            workManager.enqueueUniquePeriodicWork("work_name_daily_usage_saver", expedient, work)
        }
    }


    init {
        reset()

        launch(context = Dispatchers.IO) {
            usageSource.screenOffState.collect(UsageStateCollector((this@UsageSchedulerImpl)))
        }

        launch(context = Dispatchers.IO, block = TrackDorteNexDiscoveryCoroutine(this@UsageSchedulerImpl))
    }

    override fun recordPackage(packageName: String) {

        launch(context = Dispatchers.IO) {
            // Cancels the reminder enqueued by enqueueReminderWork under this package name, then
            // removes the stored usage for the package.
            workManager.cancelUniqueWork(packageName)
            usageStore.deleteForPackage(packageName)
        }
    }

    override fun recordSession(sessionTimeInMin: Long, activePackage: String) {

        launch(
            context = Dispatchers.IO,
            block = ScheduleReminderCoroutine(this@UsageSchedulerImpl, activePackage, sessionTimeInMin)
        )
    }

    override fun recordUsage(
        usageSetTimeInMin: Long,
        usageStartTime: Long,
        packageName: String
    ) {
        launch(context = Dispatchers.IO) {
            enqueueReminderWork(usageSetTimeInMin, packageName, usageStartTime)
        }
    }


    override fun clear() {
        launch(Dispatchers.IO) {
            enqueueLimitCheckerWork()
        }
    }

    private suspend fun buildLimitCheckerWork(): OneTimeWorkRequest? {
        // If the fetched stats flow's first value is null, no limit check is built and
        // enqueueLimitCheckerWork does nothing.
        val fetchedAt = usageStore.observeFetchedStats().first() ?: return null
        val trimmedSeconds = getTrimmedSeconds(fetchedAt)
        return OneTimeWorkRequest.Builder(LimitCheckWorker::class.java)
            .run {
                addTag("work_tag_limit_checker")
                setInitialDelay(trimmedSeconds, TimeUnit.SECONDS).build()
            }
    }

    private suspend fun enqueueLimitCheckerWork() {
        val limitCheckWork = buildLimitCheckerWork() ?: return
        // REPLACE keeps at most one pending limit check; each clear call restarts its delay.
        workManager.enqueueUniqueWork(
            "work_name_limit_checker",
            ExistingWorkPolicy.REPLACE,
            listOf(limitCheckWork)
        )
    }

    suspend fun enqueueReminderWork(
        usageSetTimeInMin: Long,
        usageTimePackage: String,
        usageStartTime: Long
    ) {
        val notification = OneTimeWorkRequest.Builder(ReminderUsageWorker::class.java)
            .run {
                // Reminder jobs carry the same tag as the limit-check job, so anything acting on
                // that tag affects both kinds.
                addTag("work_tag_limit_checker")

                val inputo = workDataOf(
                    "package-name" to usageTimePackage,
                    "starting-from" to usageStartTime
                )

                setInputData(inputo)
                    .setInitialDelay(usageSetTimeInMin, TimeUnit.MINUTES)
                    .build()
            }
        // Unique per package with REPLACE, so a new usage for the same package resets its reminder
        // delay.
        workManager.enqueueUniqueWork(
            usageTimePackage,
            ExistingWorkPolicy.REPLACE,
            listOf(notification)
        )
    }


    // Delay in seconds: five minutes earlier when reminders are enabled, plus a 15 second margin
    private suspend fun getTrimmedSeconds(schedulerTime: Int): Long {

        val trimmedSeconds =
            if (schedulerTime <= 5) schedulerTime.toLong()
            else {
                val isRemindersEnabled = usageStore.observeReminderEnabled().first()
                if (isRemindersEnabled) schedulerTime - 5L
                else schedulerTime.toLong()
            }

        // The value is treated as minutes and converted to seconds. Example: 30 with reminders
        // enabled becomes 25, so the delay is 25*60+15 = 1515 seconds. A value of 4 skips the
        // reminder lookup and gives 255 seconds.
        return (trimmedSeconds * 60) + 15
    }


    companion object
}
