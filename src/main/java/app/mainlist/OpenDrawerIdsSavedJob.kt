/*
 * Saves the view model's current openDrawerIds by passing them to the repository's
 * updateTileOrder.
 */
package app.mainlist

import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class OpenDrawerIdsSavedJob(private val viewModel: MainListFragmentViewModel) {
    suspend fun execute() {
        viewModel.tilesRepository.updateTileOrder(viewModel.openDrawerIds)
    }
}
