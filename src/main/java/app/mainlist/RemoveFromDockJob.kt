/*
 * Removes the given tile entities through the view model's tiles repository in one removeTiles
 * call.
 */
package app.mainlist

import app.drawer.query.TileEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class RemoveFromDockJob(private val viewModel: MainListFragmentViewModel, private val tiles: List<TileEntity>) {
    suspend fun execute() {
        viewModel.tilesRepository.removeTiles(tiles)
    }
}
