/*
 * Cold flow that emits each upstream list again, keeping only entities that are not hidden and for
 * which the repository's isOwnComponent returns true.
 */
package app.components.db

import com.evbetro.common.data.databases.apps.AppComponentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RatioSettingsSearchFlow constructor(
    private val upstream: Flow<List<AppComponentEntity>>,
    private val repository: AppComponentRepository
) : Flow<List<AppComponentEntity>> {

    override suspend fun collect(collector: FlowCollector<List<AppComponentEntity>>) {
        // The surviving entities keep their order, and an empty list is still emitted.
        upstream.collect { list ->
            collector.emit(
                list
                    .filter { !it.hidden && repository.isOwnComponent(it) })
        }
    }

}
