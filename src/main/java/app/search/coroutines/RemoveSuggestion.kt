/*
 * Removes the suggestion text through suggestionRepository, suspending until that call returns.
 */
package app.search.coroutines

import com.evbetro.kotlintiles.ui.search.SearchViewModel

suspend fun SearchViewModel.removeSuggestion(suggestion: String) {
        suggestionRepository.removeSuggestion(suggestion)
    }
