/*
 * Emits each list observed from the repository's query DAO to the collector as distinct query
 * strings.
 */
package app.search

import kotlinx.coroutines.flow.FlowCollector

@Suppress("ktlint")
internal class SuggestionsFlatMapLambda(
    private val repository: SearchRepositoryImpl,
) {
    suspend fun invoke(
        collector: FlowCollector<List<String>>,
        caption: String,
    ) = repository.queryDao.observeAll().collect(SuggestionsMapCollector(collector))
}
