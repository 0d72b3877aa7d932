package app.search

import com.evbetro.common.search.SearchEngine

/**
 * Fixes engine and query once, so every upstream emission refetches the same suggestions.
 */
@Suppress("ktlint")
internal class SuggestionsLambda(
    private val repository: SearchRepositoryImpl,
    private val engine: SearchEngine,
    private val q: String,
) {
    // The emitted value is ignored; the query captured at creation is used instead.
    suspend fun invoke(value: String): List<String> = repository.fetchSuggestions(engine, q)
}
