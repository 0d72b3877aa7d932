package defaults

/**
 * Stores whether search includes hidden apps in the view model's repository.
 *
 * @param viewModel the search settings view model
 * @param enable whether to enable or disable search hidden apps
 */
internal suspend fun setSearchHiddenApps(viewModel: SearchSettingsViewModel, enable: Boolean) {
    // Callers launch this on Dispatchers.IO.
    viewModel.searchRepository.updateHiddenApps(enable)
}
