/*
 * Asks the tile DAO, reached through the view model's repository, to open all drawers.
 */
package app.mainlist

import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class OpenAllDrawersJob(private val viewModel: MainListFragmentViewModel) {
    suspend fun execute() {
        viewModel.tilesRepository.dao.openAllDrawers()
    }
}
