package defaults

import kotlinx.coroutines.flow.first

/**
 * Reads the currently selected search engine and sends an event to show the engine dialog.
 *
 * @param viewModel The view model whose repository and event channel are used.
 */
internal suspend fun chooseSearchEngine(viewModel: SearchSettingsViewModel) {
    // first() suspends until the repository emits, then stops collecting after that single value.
    val currentEngine = viewModel.searchRepository.createSearchEngineFlow().first()
    // The channel is unlimited, so this send does not wait for a collector.
    viewModel.engineEvents.send(SearchSettingsEvent.ShowSearchEngineDialog(selected = currentEngine))
}
