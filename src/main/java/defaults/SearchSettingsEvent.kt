package defaults

import com.evbetro.common.search.SearchEngine

/**
 * Sealed class representing the events in the search settings.
 */
sealed class SearchSettingsEvent {
    /**
     * Carries the engine read when the dialog was requested, not a live value.
     */
    data class ShowSearchEngineDialog(val selected: SearchEngine) : SearchSettingsEvent()
}
