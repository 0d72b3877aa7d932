/*
 * Cold flow that runs each upstream list through labelRatioSettings and ranks labels by the query
 * term before emitting. It adds no filter of its own.
 */
package app.components.db

import com.evbetro.common.data.databases.apps.AppComponentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchNonHiddenAppsFlow constructor(
    private val upstream: Flow<List<AppComponentEntity>>,
    private val repository: AppComponentRepository,
    private val queryTerm: String
) : Flow<List<AppComponentEntity>> {

    override suspend fun collect(collector: FlowCollector<List<AppComponentEntity>>) {
        upstream.collect {
            // The second, stable sort wins: prefix matches come first, then other labels that
            // contain the term, then the rest. For "mail" that gives "Mailbox", then "Gmail", then
            // "Clock".
            val items = repository.labelRatioSettings(it)
                .sortedWith(ContainsSearchComparator(queryTerm))
                .sortedWith(PrefixSearchComparator(queryTerm))
            collector.emit(items)
        }
    }

}
