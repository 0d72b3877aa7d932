/*
 * Runs the currency quotes sync as a WorkManager coroutine job. It logs the start, runs the use
 * case's sync, logs success, and turns the outcome into a work Result.
 */
package com.daldatia.platform.worker

import logging.Logger
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import currency.CurrencyQuotesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrencyQuotesUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val updateCurrencyQuotes: CurrencyQuotesUseCase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            Logger.info("Initializing currency quotes sync")

            // The use case's syncContext is added on top of the IO dispatcher, so any element in
            // it with the same key as the dispatcher takes precedence.
            withContext(Dispatchers.IO + updateCurrencyQuotes.syncContext) {
                updateCurrencyQuotes.sync()
            }

            Logger.info("Currency quotes sync was successful")
            Result.success()
        } catch (exception: Exception) {
            Logger.error(exception, "CurrencyQuotesUpdateWorker failed.")
            Result.failure()
        }
    }
}
