package app.renlalia

import app.dragdrop.DragData
import app.dragdrop.TileType
import app.drawer.query.TilesRepository
import app.fenvovia.RatioDragDrawerData
import dragdata.RatioDragTilesData
import com.evbetro.kotlintiles.ui.renlalia.RenlaLiaView
import com.evbetro.kotlintiles.ui.utils.DragTargetView
import scopes.viewScope
import kotlinx.coroutines.launch

/**
 * ce drop listener gère le changement de position et, au drop, la suppression d'un drawer ou de tiles
 */
class DrawerDropListener(private val dropView: RenlaLiaView, private val repository: TilesRepository) : DragTargetView.DropListener {

    /**
     * The drop position is ignored: only the data type decides what gets deleted, and any type
     * other than DRAWER or TILES does nothing.
     */
    override fun onDrop(item: DragTargetView.DropPosition, data: DragData) {
        if (data.type == TileType.DRAWER)
            dropView.viewScope().launch {
                (data as RatioDragDrawerData).data.id?.let { repository.deleteDrawer(it.toInt()) }
            }
        else if (data.type == TileType.TILES) dropView.viewScope().launch {
            repository.removeTiles((data as RatioDragTilesData).tiles)
        }

    }

    override fun onLocationChanged(item: DragTargetView.DropPosition, data: DragData) {
        //on travaille juste sur l'alpha  de l'element  delete drawer
        if (item == DragTargetView.DropPosition.OUT) dropView.binding.secondTarget.alpha = 1f
        else dropView.binding.secondTarget.alpha = 0.5f
    }

}
