/*
 * Starts one concurrent update per newsfeed widget id in the caller's scope, then waits on all of
 * them together.
 */
package app.news2

import app.coroutines.awaitAllOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UpdateActiveArticlesContinuation(
    private val useCase: UpdateActiveNewsArticlesUseCase
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val ids = useCase.fetchNewsfeedArticleIds()
        when {
            // With no newsfeed widgets, news sync is cancelled, and the map below then starts no
            // jobs.
            ids.isEmpty() -> useCase.dataSyncManager.cancelNewsSync()
        }
        val jobs = ids.map { scope.async { useCase.newsRepository.updateActiveArticles(it) } }
        return awaitAllOrEmpty(jobs)
    }
}
