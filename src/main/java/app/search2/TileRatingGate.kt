/*
 * Starts a drag for the tile at the given position. The app entity is wrapped in a RatioItem and
 * passed to the drag-drop manager from RatioApp, and DragStartAction runs only if startDragDrop2
 * reports success.
 */
package app.search2

import app.ui.binding.TileItemBinding
import app.fenvovia.RatioItem
import com.evbetro.common.RatioApp

class TileRatingGate(
    private val adapter: SearchTilesAdapter,
    private val binding: TileItemBinding
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val tile = adapter.currentList.getOrNull(position) ?: return
        binding.root.apply {
            val drawAndDropManager = (context.applicationContext as RatioApp).getDragDropManager()
            val entity = tile.appEntity
            val ratioItem = RatioItem(entity)
            val didStart = drawAndDropManager.startDragDrop2(this, ratioItem, 0)
            if (didStart) {
                DragStartAction(entity, adapter).invoke()
            }
        }
    }
}
