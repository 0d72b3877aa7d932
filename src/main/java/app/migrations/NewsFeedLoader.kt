/*
 * Builds a news-feed widget from a migration value: it calls fetchAndSave(false) on the syncer,
 * then awaits createNewsWidget for the news source's code and turns a success into a NEWSFEED
 * WidgetEntity.
 */
package app.migrations

import async.filter.SuccessOrFailureFlow
import com.evbetro.root.migrations.model.SelbeDorValue
import app.widget.model2.WidgetEntity
import flows.awaitResult
import app.news2.FetchAndSaveNewsSourcesUseCase
import app.news2.NewsWidgetDependencies
import results.AsyncJob
import app.widget.model.WidgetType

class NewsFeedLoader(
    private val newsRepository: NewsWidgetDependencies,
    private val syncer: FetchAndSaveNewsSourcesUseCase
) {
    suspend fun loadNewsFeed(migrationValue: SelbeDorValue, order: Int): WidgetEntity? {
        // Without a news source nothing is fetched or created.
        if (migrationValue.newsSource == null) return null
        syncer.fetchAndSave(false)
        val result = SuccessOrFailureFlow(
            newsRepository.createNewsWidget(migrationValue.newsSource.code)
        ).awaitResult()

        // The success value must be a Number to become the item id; any other result gives null.
        return when (result) {
            is AsyncJob.Success -> WidgetEntity(
                type = WidgetType.NEWSFEED,
                itemId = (result.value as Number).toLong(),
                null,
                widgetColumn = order,
                widgetOrder = 0,
                500,
            )

            else -> null
        }
    }
}
