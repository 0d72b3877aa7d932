/*
 * Turns a drop onto a dock view into background work: it reads the tile id and drop side from the
 * view, then launches DockTilesDroppedJob on the view model's scope with the Default dispatcher.
 */
package app.mainlist

import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.ui.dock.BaseDockView
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import com.evbetro.kotlintiles.ui.utils.DragTargetView
import app.dragdrop.DragData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DockDropHandler(private val fragment: MainListFragment) :
    (BaseDockView, DragTargetView.DropPosition, DragData) -> Unit {
    override fun invoke(baseDockView: BaseDockView, target: DragTargetView.DropPosition, dragData: DragData) {
        // Throws IllegalArgumentException if the view has no dock item at drop time.
        val dockItem =
            requireNotNull(baseDockView.dockItem) { "dockItem should not be null when dropping" }
        val tileId: Int? = dockItem.tileEntity.id
        // Only RIGHT sets append-after; every other drop position gives false.
        val appendAfter = target == DragTargetView.DropPosition.RIGHT
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(
            Dispatchers.Default,
            block = DockTilesDroppedJob(tileId, viewModel, appendAfter, dragData)
        )
    }
}
