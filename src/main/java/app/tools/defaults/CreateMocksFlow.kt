/*
 * Emits Loading, then a Success holding a fresh mutable list of five widget entities: a weather
 * entity with id 1 followed by the four tool constants. If building the list throws, an Error
 * wrapping that exception is emitted after Loading.
 */
package app.tools.defaults

import app.async.AsyncJob
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CreateMocksFlow {

    operator fun invoke(): Flow<AsyncJob<MutableList<WidgetEntity>>> = flow {
        emit(AsyncJob.Loading())

        try {

            // A new list is made on each collection, so a caller can change it without affecting
            // other collectors.
            val list: MutableList<WidgetEntity> = mutableListOf()
            val weatherWidget = WidgetEntity(WidgetType.WEATHER, 1)
            list.addAll(
                listOf(
                    weatherWidget,
                    CALCULATOR_TOOL,
                    MEDIA_PLAYER_TOOL,
                    CONVERTER_TOOL,
                    NOTES_TOOL
                )
            )

            emit(AsyncJob.Success(list))
        } catch (ex: Exception) {
            emit(AsyncJob.Error(Throwable(ex)))
        }
    }
}
