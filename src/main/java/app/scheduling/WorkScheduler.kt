/*
 * Registers three periodic background jobs for news, currency quotes and weather with WorkManager,
 * each repeating every two hours under its own unique work name, and cancels each by that same
 * name. Each schedule call uses the KEEP policy, so calling it again while that work is already
 * enqueued leaves the existing schedule and its period untouched instead of replacing it. A
 * schedule method and its cancel method must keep the same name string, or cancelling will not
 * find the enqueued work.
 */
package app.scheduling

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.daldatia.platform.worker.CurrencyQuotesUpdateWorker
import com.daldatia.platform.worker.NewsUpdateWorker
import com.daldatia.platform.worker.WeatherUpdateWorker
import java.time.Duration
import app.sync.DataSyncManager

class WorkScheduler(val context: Context) : DataSyncManager {
    override fun scheduleNewsSync() {

        val workRequest =
            PeriodicWorkRequestBuilder<NewsUpdateWorker>(
                Duration.ofHours(2),
            ).build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "worker_news",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )

    }

    /**
     * Cancelling by unique name stops whatever request is enqueued under it, whichever instance or
     * context scheduled it.
     */
    override fun cancelNewsSync() {
        WorkManager.getInstance(context)
            .cancelUniqueWork("worker_news")
    }

    override fun scheduleCurrencySync() {
        val workRequest =
            PeriodicWorkRequestBuilder<CurrencyQuotesUpdateWorker>(
                Duration.ofHours(2),
            ).build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "worker_currency",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
    }

    override fun cancelCurrencySync() {
        WorkManager.getInstance(context)
            .cancelUniqueWork("worker_currency")
    }

    override fun scheduleWeatherSync() {
        val workRequest =
            PeriodicWorkRequestBuilder<WeatherUpdateWorker>(
                Duration.ofHours(2),
            ).build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "worker-weather-sync",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
    }

    override fun cancelWeatherSync() {
        WorkManager.getInstance(context)
            .cancelUniqueWork("worker-weather-sync")
    }

    companion object
}
