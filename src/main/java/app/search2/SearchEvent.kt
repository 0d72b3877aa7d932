/*
 * Events for opening or removing a search suggestion, identified by its query text.
 */
package app.search2

sealed class SearchEvent {
    data class OpenSuggestion(val query: String) : SearchEvent()
    data class RemoveSuggestion(val query: String) : SearchEvent()
}
