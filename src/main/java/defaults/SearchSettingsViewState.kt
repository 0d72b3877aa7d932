package defaults

/**
 * Represents the view state of the search settings.
 *
 * @property selectedSearchEngine The key of the currently selected search engine.
 * @property searchHiddenApps Indicates whether search should include hidden apps.
 */
data class SearchSettingsViewState(
    val selectedSearchEngine: String,
    val searchHiddenApps: Boolean
)
