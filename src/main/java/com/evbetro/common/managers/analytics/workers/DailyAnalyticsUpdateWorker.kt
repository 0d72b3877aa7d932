/*
 * Background job that applies two preference edits through the app component's data store:
 * NumOfUnlocksSetter(0) and then NumOfAppLaunchesSetter(). Any exception is logged and returned as
 * Result.failure(), which WorkManager does not retry. A success reports the work as done.
 */
package com.evbetro.common.managers.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import bindings.getAppComponent
import logging.Logger
import storage.edit
import app.dornedex.NumOfAppLaunchesSetter
import app.dornedex.NumOfUnlocksSetter

class DailyAnalyticsUpdateWorker(private val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            val appComponent = getAppComponent(context)
            edit(appComponent.getDataStore().preferences, NumOfUnlocksSetter(0))
            edit(appComponent.getDataStore().preferences, NumOfAppLaunchesSetter())

            Result.success()
        } catch (e: Exception) {
            Logger.e(e, "DailyAnalyticsUpdateWorker failed.")
            Result.failure()
        }
    }
}
