/*
 * Sends fetchSuggestion's result to actionChannel first; the query is saved only after send
 * returns.
 */
package app.search.coroutines

import com.evbetro.kotlintiles.ui.search.SearchViewModel

suspend fun SearchViewModel.suggestedSearchClick(query: String) {
        actionChannel.send(fetchSuggestion(query))
        suggestionRepository.saveQuery(query)
    }
