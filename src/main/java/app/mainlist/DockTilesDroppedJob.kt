/*
 * Turns a drop onto a dock tile into an index, taken from the target tile's order, and passes it
 * with the drag data to setDropIndex.
 */
package app.mainlist

import app.dragdrop.DragData
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel
import kotlinx.coroutines.flow.firstOrNull

class DockTilesDroppedJob(
    private val tileId: Int?,
    private val viewModel: MainListFragmentViewModel,
    private val append: Boolean,
    private val dragTarget: DragData
) {
    suspend fun execute() {
        val tileAtDrop = if (tileId != null) {
            // Waits for the first non-empty tile list; if the flow ends first, tileAtDrop stays
            // null.
            val tiles = viewModel.tilesRepository.dao.observeAllTiles().firstOrNull({
                it.isNotEmpty()
            })
            tiles?.firstOrNull({
                it.id == tileId
            })
        } else {
            null
        }

        // Without a target tile the drop goes to the start; an unknown target still honours append
        val position = if (tileId != null) {
            var position = tileAtDrop?.order ?: 0

            // Example: a target with order 3 gives 4 when appending, otherwise 3.
            if (append) {
                position += 1
            }

            position
        } else {
            0
        }

        viewModel.setDropIndex(dragTarget, position)
    }
}
