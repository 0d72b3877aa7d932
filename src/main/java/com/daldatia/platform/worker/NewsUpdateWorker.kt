/*
 * Refreshes news as a WorkManager coroutine job in two steps that run in sequence: first the news
 * sources are fetched and saved, then the active articles are updated. The job reports success
 * only if both steps finish without throwing.
 */
package com.daldatia.platform.worker

import logging.Logger
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.news2.FetchAndSaveNewsSourcesUseCase
import app.news2.UpdateActiveNewsArticlesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val fetchAndSaveNewsSourcesUseCase: FetchAndSaveNewsSourcesUseCase,
    private val updateActiveNewsArticlesUseCase: UpdateActiveNewsArticlesUseCase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // If this step throws, the article update below is skipped and control goes straight
            // to the catch block.
            fetchAndSaveNewsSourcesUseCase.fetchAndSave(true)
            withContext(Dispatchers.IO) { updateActiveNewsArticlesUseCase.update() }
            Result.success()
        } catch (exception: Exception) {
            Logger.error(exception, "NewsUpdateWorker failed.")
            Result.failure()
        }
    }
}
