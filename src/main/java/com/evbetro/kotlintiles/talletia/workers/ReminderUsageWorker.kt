/*
 * Measures one app's screen time in minutes since a start time, both taken from the work input.
 * When that time reaches the limit, it shows the limit-reached UI and deletes the app's stored
 * usage entry. Otherwise it records the minutes still left, or deletes the entry when reminders
 * are off. doWork turns any exception into a failure result.
 */
package com.evbetro.kotlintiles.talletia.workers

import logging.Logger2
import app.usage.UsageStore
import app.usage3.UsageTracker
import app.util.DataHelpers
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import appchecker.AppCheckerWrapper
import di.getAppComponent
import flows.firstValue
import java.time.Duration
import brarinex.DragController

class ReminderUsageWorker(
    private val context: Context,
    params: WorkerParameters,
    private val brariNexManager: DragController,
    private val appCheckerWrapper: AppCheckerWrapper,
    private val usageRepository: UsageStore,
    private val usageScheduler: UsageTracker,
) : CoroutineWorker(context, params) {

    private val startingFrom: Long by lazy {
        // A missing or non-Long value falls back to 0, so the window starts at the epoch.
        inputData.a.get("starting-from") as? Long ?: 0
    }

    private val packageName: String by lazy {
        inputData.getString("package-name").orEmpty()
    }


    override suspend fun doWork(): Result {
        return try {
            showLimitReachedUiIfRequired()
            Result.Success()
        } catch (e: Exception) {
            Logger2.e(e, "ReminderUsageWorker failed.")
            Result.Failure()
        }
    }

    private suspend fun showLimitReachedUiIfRequired() {
        // Converting to minutes truncates, so 599,999 ms counts as 9 minutes.
        val screenTimeInMillis = context.getAppComponent().screenTimeRepository()
            .getScreenTimeInMillis(
                packageNames = DataHelpers.singletonListOf(packageName),
                startTimeInMillis = startingFrom,
                endTimeInMillis = System.currentTimeMillis()
            )
            .mapValues { (_, screenTimeInMillis) ->
                Duration.ofMillis(screenTimeInMillis).toMinutes()
            }

        val screenTimeForThisApp = screenTimeInMillis[packageName] ?: 0L
        val isReminderEnabled = usageRepository.observePackageUsage(packageName).firstValue()
        // Usage limit is 10 minutes
        val remainingUsageLimit = 10L - screenTimeForThisApp

        // The UI appears only when the app is in the foreground, reminders are on and no minutes
        // remain, as with 12 minutes used giving -2. Enabled with minutes left records the
        // remaining minutes. Disabled deletes the entry. Enabled, used up but in the background
        // does nothing.
        if (appCheckerWrapper.getForegroundPackage(context) != packageName || !isReminderEnabled || remainingUsageLimit > 0) {
            if (isReminderEnabled && remainingUsageLimit > 0) {
                usageScheduler.recordUsage(remainingUsageLimit, startingFrom, packageName)
            } else if (!isReminderEnabled) {
                usageRepository.deleteForPackage(packageName)
            }
            return
        }

        brariNexManager.showLimitReachedUi(packageName)
        usageRepository.deleteForPackage(packageName)
    }
}
