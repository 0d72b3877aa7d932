/*
 * Cold flow that takes each upstream list and runs it through labelRatioSettings. It then orders
 * the result so labels matching the search term come first and emits one list for each upstream
 * emission.
 */
package app.components.db

import com.evbetro.common.data.databases.apps.AppComponentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAllAppsFlow constructor(
    private val upstream: Flow<List<AppComponentEntity>>,
    private val repository: AppComponentRepository,
    private val searchTerm: String) : Flow<List<AppComponentEntity>> {

    override suspend fun collect(collector: FlowCollector<List<AppComponentEntity>>) {
        upstream.collect {
            // sortedWith is stable, so the prefix pass runs last and keeps the contains order
            // inside each group; for "cam", the order becomes "Camera", then "Webcam", then
            // "Notes".
            val items = repository.labelRatioSettings(it)
                .sortedWith(ContainsSearchComparator(searchTerm))
                .sortedWith(PrefixSearchComparator(searchTerm))
            collector.emit(items)
        }
    }
}
