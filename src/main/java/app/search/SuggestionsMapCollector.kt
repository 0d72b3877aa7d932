package app.search

import kotlinx.coroutines.flow.FlowCollector

@Suppress("ktlint")
internal class SuggestionsMapCollector(
    private val collector: FlowCollector<List<String>>,
) : FlowCollector<List<SearchQueryEntity>> {
    /**
     * Only each entity's query text is kept, in list order, each once.
     */
    override suspend fun emit(value: List<SearchQueryEntity>) {
        collector.emit(value.map { it.query }.distinct())
    }
}
