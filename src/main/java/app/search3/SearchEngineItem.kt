/*
 * One row of the search-engine picker: icon, name, engine, selection flag.
 */
package app.search3

import com.evbetro.common.search.SearchEngine

data class SearchEngineItem(
    val iconResId: Int,
    val name: String,
    val searchEngine: SearchEngine,
    val selected: Boolean
)
