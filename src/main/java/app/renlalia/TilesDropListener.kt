package app.renlalia

import app.dragdrop.DragData
import com.evbetro.kotlintiles.ui.renlalia.RenlaLiaView
import com.evbetro.kotlintiles.ui.utils.DragTargetView

/**
 * Gère le changement de position du drag and drop de DragData ; le drop n'a aucun effet
 */
class TilesDropListener(private val dropView: RenlaLiaView) : DragTargetView.DropListener {
    override fun onDrop(item: DragTargetView.DropPosition, data: DragData) {}

    override fun onLocationChanged(item: DragTargetView.DropPosition, data: DragData) {
        // Any position other than OUT means the drag is over the tiles button, so it is dimmed to
        // half opacity until the drag leaves.
        if (item == DragTargetView.DropPosition.OUT) dropView.binding.firstTarget.alpha = 1f
        else dropView.binding.firstTarget.alpha = 0.5f
    }
}
