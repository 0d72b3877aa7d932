package defaults

import com.evbetro.common.search.SearchEngine

/**
 * Stores the specified search engine in the view model's repository.
 *
 * @param viewModel The view model whose repository is updated.
 * @param engine The search engine to choose.
 */
internal suspend fun selectSearchEngine(
    viewModel: SearchSettingsViewModel,
    engine: SearchEngine
) {
    // Only the repository is written here, and no event is sent.
    viewModel.searchRepository.updateSearchEngine(engine)
}
