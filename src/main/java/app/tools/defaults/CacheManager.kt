/*
 * Stores a widget entity through the feed item repository inside a cold flow and emits one
 * AsyncJob result. A converter widget first gets a new converter record of undefined type, and the
 * stored entity is rebuilt around that record's id after a sync request. Any other widget type is
 * stored exactly as given.
 */
package app.tools.defaults

import app.async.AsyncJob
import app.converter.ConverterRepository
import app.feed.data.FeedItemRepository
import app.sync.DataSyncManager
import app.widget.model.ConverterType
import app.widget.model.WidgetType
import app.widget.model2.ConverterEntity
import app.widget.model2.WidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CacheManager(
    private val converterRepository: ConverterRepository,
    private val widgetRepository: FeedItemRepository,
    private val dataSyncManager: DataSyncManager,
) {

    /**
     * Nothing is written until the flow is collected, and each collection repeats every write.
     */
    fun create(widget: WidgetEntity): Flow<AsyncJob<Long>> {
        return flow {
            val feedItem =
                when (widget.widgetType) {
                    WidgetType.CONVERTER -> {
                        val converterEntity = ConverterEntity(converterType = ConverterType.Undefined)
                        // The id returned here becomes the second constructor argument of the
                        // stored entity, replacing the caller's entity.
                        val converterId: Long = converterRepository.create(converterEntity)
                        val feedItem = WidgetEntity(WidgetType.CONVERTER, converterId)
                        dataSyncManager.requestSync()
                        feedItem
                    }
                    else -> {
                        widget
                    }
                }
            val hasWritten = widgetRepository.insertItem(feedItem)
            // Success depends only on insertItem returning a non-null value; a null result emits
            // an Error and does not throw.
            if (hasWritten != null) {
                emit(AsyncJob.Success(widget.widgetId))
            } else {
                emit(AsyncJob.Error(Throwable("Widget cannot be created in db")))
            }
        }
    }
}
