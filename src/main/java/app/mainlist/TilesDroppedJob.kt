/*
 * Passes the dropped tile entities, the optional dock index, the hover index and the unfold flag
 * unchanged to the view model's dropTiles.
 */
package app.mainlist

import app.drawer.query.TileEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class TilesDroppedJob(
    private val viewModel: MainListFragmentViewModel,
    private val tiles: ArrayList<TileEntity>,
    private val dockDropIndex: Int?,
    private val dragHoverIndex: Int,
    private val unfold: Boolean
) {
    suspend fun execute() {
        viewModel.dropTiles(tiles, dockDropIndex, dragHoverIndex, unfold)
    }
}
