/*
 * Picker state: the engine rows and whether the full list is shown.
 */
package app.search3

data class SearchEngineViewState(
  val engines: List<SearchEngineItem>,
  val expanded: Boolean
)
