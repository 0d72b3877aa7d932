/*
 * Creates a news-feed widget as a flow step: emits Loading, saves the news source, builds a
 * NEWSFEED widget pointing at the saved source id, triggers a sync, then forwards the widget
 * save's results.
 */
package app.news2

import async.AsyncJob
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CreateNewsWidgetLambda(
    private val dependencies: NewsWidgetDependencies,
    private val sourceId: String
) {

    suspend operator fun invoke(sourceCollector: FlowCollector<AsyncJob<*>>) {
        sourceCollector.emit(AsyncJob.Loading())
        val newsSourceId = dependencies.newsRepository.saveNewsSource(sourceId)
        val widgetEntity = WidgetEntity(
            type = WidgetType.NEWSFEED,
            widgetRefId = newsSourceId
        )
        dependencies.dataSyncManager.triggerSync()
        // emitAll suspends until the cache manager's save flow completes, relaying each of its
        // values to this collector.
        sourceCollector.emitAll(dependencies.cacheManager.saveWidget(widgetEntity))
    }
}
