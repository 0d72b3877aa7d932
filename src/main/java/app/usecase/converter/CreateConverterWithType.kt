/*
 * Builds a flow that turns a converter type name into a stored converter plus a converter widget,
 * emitting the new converter id on success or an error otherwise. The converter row is inserted
 * and synced before the widget row, which points at it through the converter id.
 */
package app.usecase.converter

import app.feed.data.FeedItemRepository
import app.widget.model.ConverterType
import app.widget.model.WidgetType
import app.widget.model2.ConverterEntity
import app.widget.model2.WidgetEntity
import async.AsyncJob
import converterdata.ConverterRepository
import logging.Logger2
import sync.DataSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CreateConverterWithType(
    private val converterRepository: ConverterRepository,
    private val widgetRepository: FeedItemRepository,
    private val dataSyncManager: DataSyncManager
) {


    operator fun invoke(converterType: String): Flow<AsyncJob<Long>> {
        return flow {
            try {
                // The input must equal a constant's lowercased name exactly; with no match the
                // value stays Undefined.
                var liveConverterType = ConverterType.Undefined
                ConverterType.values().forEach {
                    if (it.toString().lowercase() == converterType)
                        liveConverterType = it
                }

                if (liveConverterType == ConverterType.Undefined) {
                    emit(AsyncJob.Error(Throwable("Invalid converter type")))
                    return@flow
                }
                val converterId = converterRepository.insertConverter(
                    ConverterEntity(
                        converterType = liveConverterType
                    )
                )
                dataSyncManager.sync()
                // A null result from the widget insert emits an error instead of the id.
                widgetRepository.insertItem(
                    WidgetEntity(
                        widgetType = WidgetType.CONVERTER,
                        widgetId = converterId,
                    )
                )?.let {
                    emit(AsyncJob.Success(converterId))
                } ?: run {
                    emit(AsyncJob.Error(Throwable("Widget cannot be created in db")))
                    return@flow
                }


            } catch (ex: Exception) {
                Logger2.error(ex.message)
            }


        }
    }
}
