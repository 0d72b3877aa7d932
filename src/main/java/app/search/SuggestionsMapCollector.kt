package app.search

import kotlinx.coroutines.flow.FlowCollector

@Suppress("ktlint")
internal class SuggestionsMapCollector(
    private val collector: FlowCollector<List<String>>,
) : FlowCollector<List<SearchQueryEntity>> {
    /**
     * Only each entity's query text is kept, in list order, before calling tj.s_2.Q.
     */
    override suspend fun emit(value: List<SearchQueryEntity>) {
        collector.emit(tj.s_2.Q(value.map { it.query }))
    }
}
