/*
 * Sets isLoading, then collects appItems with an AppsCollector. It uses the given selected apps,
 * or the repository's list for the query when none are given.
 */
package app.appselector

import app.drawer.query.TileEntity

suspend fun AppSelectorViewModel.initAllApps(selectedApps: List<TileEntity>, query: String) {
    isLoading.value = true
    val selectedListFinal = mutableListOf<TileEntity>()
    selectedListFinal.addAll(selectedApps)
    if (selectedListFinal.isEmpty()) selectedListFinal.addAll(loadAppListFromRepository(query))

    appItems.collect(AppsCollector(this, selectedListFinal))
}
