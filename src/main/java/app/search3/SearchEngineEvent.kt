package app.search3

/**
 * One-off events of the search engine dialog.
 */
sealed class SearchEngineEvent {
    /** The chosen engine is saved; the dialog closes. */
    object Dismiss : SearchEngineEvent()
}
