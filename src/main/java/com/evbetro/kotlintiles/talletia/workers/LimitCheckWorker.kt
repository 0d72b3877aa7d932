/*
 * Background job that reads package and remaining-limit pairs from the usage store and acts on the
 * first pair matching the foreground app. It also records a dated notification entry for every
 * package at or below zero. For the foreground package, a value of zero or less sends a
 * limit-reached notice. A value from 2 to 6 sends a reminder, but only when reminders are enabled.
 * The tracker is cleared only when the list is non-empty, and any exception is logged and returned
 * as a failure.
 */
package com.evbetro.kotlintiles.talletia.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.usage.NotifiedPackage
import app.usage.UsageStore
import app.usage3.UsageTracker
import appchecker.AppCheckerWrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import logging.Logger
import brarinex.DragController

class LimitCheckWorker(
    private val context: Context,
    params: WorkerParameters,
    private val usageRepository: UsageStore,
    private val usageScheduler: UsageTracker,
    private val brariNexManager: DragController,
    private val appCheckerWrapper: AppCheckerWrapper,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return try {
            val limitCheckResults = usageRepository.getPermissionState()

            takeActionsOfLimitedApps(limitCheckResults)

            if (limitCheckResults.isNotEmpty()) {
                usageScheduler.clear()
            }

            Result.success()
        } catch (e: Exception) {
            Logger.e(e, "LimitCheckWorker failed.")
            Result.failure()
        }
    }

    private suspend fun takeActionsOfLimitedApps(limitCheckResult: List<Pair<String, Int>>) {
        // The foreground package is fetched again for each pair until a match is found.
        val limitFinishedPackage = limitCheckResult.firstOrNull {
            it.first == appCheckerWrapper.getForegroundPackage(context)
        }
        limitFinishedPackage?.let {
            val finishedPackageRemainingUsageLimit = it.second
            val finishedPackageName = it.first

            if (finishedPackageRemainingUsageLimit <= 0) {
                brariNexManager.notifyLimitReached(finishedPackageName)
            } else if (finishedPackageRemainingUsageLimit in 2..6 && usageRepository.observeReminderEnabled().first()) {
                brariNexManager.notifyReminder(
                    finishedPackageName,
                    finishedPackageRemainingUsageLimit,
                )
            }
        }

        insertNotifiedPackagesIfLimitReached(limitCheckResult)
    }

    private suspend fun insertNotifiedPackagesIfLimitReached(limitCheckResult: List<Pair<String, Int>>) {
        limitCheckResult.forEach {
            val remainingUsageLimit = it.second
            // Each package at or below zero gets its own entry with a count of 1, whether or not
            // it is in the foreground.
            if (remainingUsageLimit <= 0) {
                val today = Calendar.getInstance().time
                // The US locale keeps the digits and layout fixed as year-month-day, whatever the
                // device locale.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val currentDate = sdf.format(today)
                usageRepository.insertPackageNotification(NotifiedPackage(it.first, 1, currentDate))
            }
        }
    }
}
