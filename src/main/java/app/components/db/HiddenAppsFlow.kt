/*
 * Cold flow that passes each upstream list through the repository's labelRatioSettings and emits
 * the returned list, once for each upstream emission.
 */
package app.components.db

import com.evbetro.common.data.databases.apps.AppComponentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HiddenAppsFlow constructor(
    private val upstream: Flow<List<AppComponentEntity>>,
    private val repository: AppComponentRepository
) : Flow<List<AppComponentEntity>> {

    override suspend fun collect(collector: FlowCollector<List<AppComponentEntity>>) {
        upstream.collect { collector.emit(repository.labelRatioSettings(it)) }
    }
}
