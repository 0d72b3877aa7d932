/*
 * Runs a weather data sync as a WorkManager coroutine job. It logs the start, invokes the weather
 * update use case, and logs success. A thrown exception is logged and reported as a failed work
 * result.
 */
package com.daldatia.platform.worker

import logging.Logger
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.weather.UpdateWeatherInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background worker that refreshes weather information through [UpdateWeatherInformation].
 */
class WeatherUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val updateWeatherInformation: UpdateWeatherInformation
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            Logger.info("Initializing weather data sync")
            withContext(Dispatchers.IO) {
                // The use case is called like a function, so its type provides an invoke operator.
                // The success log and Result.success are reached only when this call returns
                // normally.
                updateWeatherInformation()
            }
            Logger.info("Weather data sync was successful")
            Result.success()
        } catch (exception: Exception) {
            Logger.error(exception, "WeatherUpdateWorker failed.")
            Result.failure()
        }
    }
}
