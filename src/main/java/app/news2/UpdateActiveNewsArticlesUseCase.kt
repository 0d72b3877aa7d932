/*
 * Collects newsfeed widget ids and refreshes their active articles.
 */
package app.news2

import app.feed.data.FeedItemRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first as firstValue
import app.news.repo.NewsRepository
import app.sync.DataSyncManager
import app.widget.model.WidgetType

class UpdateActiveNewsArticlesUseCase(
    val widgetsRepository: FeedItemRepository,
    val newsRepository: NewsRepository,
    val dataSyncManager: DataSyncManager
) {

    /**
     * Only the first emission of the items flow is taken, as a snapshot, and only the ids of
     * NEWSFEED widgets are kept.
     */
    suspend fun fetchNewsfeedArticleIds() = widgetsRepository
        .observeAllItems()
        .firstValue()
        .filter { it.widgetType == WidgetType.NEWSFEED }
        .map { it.widgetId }

    /**
     * coroutineScope keeps update suspended until every async job has finished. A failing job
     * cancels the rest.
     */
    suspend fun update() = coroutineScope { UpdateActiveArticlesContinuation(this@UpdateActiveNewsArticlesUseCase)(this) }
}
