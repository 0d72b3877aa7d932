/*
 * Suspends while performActionButtonClick handles the clicked suggestion for the given query.
 */
package app.search.coroutines

import com.evbetro.kotlintiles.ui.search.SearchViewModel

suspend fun SearchViewModel.actionButtonClick(query: String, suggestion: SearchSuggestion) {
        performActionButtonClick(query, suggestion)
    }
