/*
 * Wraps a single converter lookup by id in a flow that first emits Loading, then Success with the
 * entity or Error wrapping any thrown exception.
 */
package app.usecase.converter

import app.widget.model2.ConverterEntity
import app.async.AsyncJob
import converterdata.ConverterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetConverterState(
    private val converterRepository: ConverterRepository
) {

    operator fun invoke(converterId: Long): Flow<AsyncJob<ConverterEntity>> {
        return flow {
            emit(AsyncJob.Loading())
            try {
                val converter = converterRepository.getConverter(converterId)
                emit(AsyncJob.Success(converter))
            } catch (ex: Exception) {
                emit(AsyncJob.Error(Throwable(ex)))
            }
        }
    }
}
