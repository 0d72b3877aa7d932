package app.news2

import logging.Logger
import app.news.repo.NewsRepository

/**
 * Refreshes the news sources through the repository; failures are logged.
 */
class FetchAndSaveNewsSourcesUseCase(
    private val newsRepository: NewsRepository
) {

    suspend fun fetchAndSave(force: Boolean) {
        try {
            newsRepository.refreshSources(force = force)
        } catch (ex: Exception) {
            // Only the message is logged, and the exception is not rethrown, so callers get no
            // signal that the refresh failed.
            Logger.logMessage(ex.message)
        }
    }
}
