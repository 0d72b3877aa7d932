/*
 * Starts a drag from one dock item: it toggles that item's tile in the adapter's selection, then
 * drags the full selected set from the item's root view.
 */
package app.dock

import android.util.Log
import app.ui.binding.DockBinding

class DockStartDragHandler(
    private val adapter: DockAdapter,
    private val binding: DockBinding,
) : (Int) ->
Unit {

    override fun invoke(position: Int) {
        Log.d("DockAdapter", "onStartDrag: $position")
        adapter.getItem(position)
        val tile = adapter.getItem(position).tileEntity
        adapter.toggleSelection(binding.root, tile)
        adapter.startDrag(
            binding.root, adapter.selectedItems
        )
    }
}
