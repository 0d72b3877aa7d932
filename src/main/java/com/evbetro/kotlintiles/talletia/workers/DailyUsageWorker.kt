/*
 * Background job that stores per-package usage totals for today and, when needed, for yesterday,
 * then resets the usage tracker. It does this only when usage access is granted. For each day it
 * builds a midnight day key and a start and end millisecond window. It then queries the store for
 * the packages of the widget updater's components and inserts one entity per package, followed by
 * a marker record for that day. Today's rows are written on every run, while yesterday's are
 * skipped when the store's deleteOlderThan call returns true. Any exception is logged and reported
 * as a failed result.
 */
package com.evbetro.kotlintiles.talletia.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.insets.AppDependencies
import app.usage.UsageDailyRecordInsertChecker
import app.usage.UsageStatEntity
import app.usage.UsageStore
import app.usage3.UsageTracker
import flow.combine.hasPermission
import dortenex.datastore.DorteNexFlows
import java.util.Calendar
import kotlinx.coroutines.delay
import logging.Logger

class DailyUsageWorker(
    private val context: Context,
    params: WorkerParameters,
    private val appDependencies: AppDependencies,
    private val usageRepository: UsageStore,
    private val usageScheduler: UsageTracker,
    dorteNexDataStore: DorteNexFlows,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // Without usage access, both inserts are skipped, but the delay and the tracker reset
            // below still run.
            if (hasPermission("USAGE_ACCESS", context, false)) {
                insertAndTrackTodayUsage()
                insertAndTrackYesterdayUsagesIfNotInserted()
            }
            // Waits 100 ms, then resets the tracker on every run that reaches this point.
            delay(100.toLong())
            usageScheduler.reset()

            Result.success()
        } catch (e: Exception) {
            Logger.e(e, "DailyUsageWorker failed.")
            Result.failure()
        }
    }

    private suspend fun insertAndTrackTodayUsage() {
        val startCalendar = Calendar.getInstance().apply {
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
        }
        // Day key with every field below the hour zeroed. For example, 14:37:12.345 becomes
        // 00:00:00.000 of the same date.
        val today = startCalendar.timeInMillis

        // Unlike the day key, milliseconds are left as they are, so the window start keeps the
        // current millisecond value, e.g. 00:00:00.345.
        val todayStartMillis = Calendar.getInstance()
            .apply {
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.HOUR_OF_DAY, 0)
            }.timeInMillis

        // Window end is 23:59:59 plus the current millisecond, so the query covers the rest of
        // today, including moments not yet reached.
        val todayEndMillis = Calendar.getInstance()
            .apply {
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.HOUR_OF_DAY, 23)
            }.timeInMillis

        insertAndTrackDailyUsage(today, todayStartMillis, todayEndMillis)
    }


    private suspend fun insertAndTrackYesterdayUsagesIfNotInserted() {
        val checkCalendar = Calendar.getInstance().apply {
            // Adding -1 to DAY_OF_WEEK moves the date back one day and crosses month and year
            // boundaries.
            this.add(Calendar.DAY_OF_WEEK, -1)
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
        }

        // When this call returns true, the method returns early and no rows for yesterday are
        // inserted.
        if (usageRepository.deleteOlderThan(checkCalendar.timeInMillis)) {
            return
        }

        val yesterdayStartCal = Calendar.getInstance().apply {
            this.add(Calendar.DAY_OF_WEEK, -1)
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
        }
        val yesterday = yesterdayStartCal.timeInMillis

        val startDateTime = Calendar.getInstance()
            .apply {
                // Moves back 24 hours, then sets minute, second and hour. The millisecond field is
                // kept, as in today's window.
                this.add(Calendar.HOUR_OF_DAY, -24)
                this.set(Calendar.MINUTE, 0)
                this.set(Calendar.SECOND, 0)
                this.set(Calendar.HOUR_OF_DAY, 0)
            }
        val startOfyesterdayMillis = startDateTime.timeInMillis

        val endDateTime = Calendar.getInstance()
            .apply {
                this.add(Calendar.HOUR_OF_DAY, -24)
                this.set(Calendar.MINUTE, 59)
                this.set(Calendar.SECOND, 59)
                this.set(Calendar.HOUR_OF_DAY, 23)
            }
        val endOfyesterdayMillis = endDateTime.timeInMillis

        insertAndTrackDailyUsage(yesterday, startOfyesterdayMillis, endOfyesterdayMillis)
    }

    private suspend fun insertAndTrackDailyUsage(
        dayStartMillis: Long,
        gteTimeMillis: Long,
        lteTimeMillis: Long,
    ) {
        // Only packages belonging to the widget updater's components are queried for usage.
        val limitedTrackedPackages =
            appDependencies.widgetUpdater.componentInfos.map { it.componentName.packageName }

        val yesterdayUsagesMap =
            usageRepository.getUsageByPackage(
                limitedTrackedPackages,
                gteTimeMillis,
                lteTimeMillis
            )
        // Despite the "yesterday" names, this also runs for today. Each map entry becomes one
        // entity carrying its package key, its value and the day key rather than the window start.
        val yesterdayUsages = yesterdayUsagesMap.map {
            UsageStatEntity(it.key, it.value, dayStartMillis)
        }
        usageRepository.insertAll(yesterdayUsages)
        // The marker record for the day key is inserted after that day's usage rows.
        usageRepository.insertUsage(UsageDailyRecordInsertChecker(dayStartMillis))
    }
}
