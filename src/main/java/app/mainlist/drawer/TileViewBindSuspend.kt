/*
 * Binds one drawer tile and ends in one of three ways. While a selection is active, it only
 * toggles the tile's selection. If the range bar applies and usage is not allowed, it defers the
 * bind behind a usage-limit prompt. Otherwise it binds the background at once and reports pinned
 * app tiles through onFirstSeen.
 */
package app.mainlist.drawer

import androidx.fragment.app.FragmentManager
import app.mainlist.viewholder.TileViewHolder
import app.model4.AppListItem
import app.model4.canShowRangeBar
import app.drawer.query.TileEntity
import app.tiles.TileType
import com.evbetro.uicomponents.view.BlurTileView
import brarinex.DragController

suspend fun tileViewBindSuspend(
    loadTile: () -> AppListItem?,
    selectedTiles: java.util.ArrayList<TileEntity>,
    brariNexManager: DragController,
    fragmentManager: FragmentManager,
    holder: TileViewHolder,
    onFirstSeen: (TileEntity) -> Unit,
    selectedCount: kotlinx.coroutines.flow.MutableStateFlow<Int>
) {
    val item = loadTile() ?: return

    // Any non-empty selection turns this call into a selection toggle, so the tile is neither
    // rebound nor reported.
    if (selectedTiles.isNotEmpty()) {
        bindSelection(
            selectedCount,
            selectedTiles,
            holder,
            item
        )
        return
    }

    if (item.model.canShowRangeBar()) {
        val usageTime = brariNexManager.isUsageAllowed(item.tile.packageName)
        if (!usageTime) {
            // The bind is moved into the callback given to showUsageLimit, so on this path the
            // tile is bound only if the controller calls it back.
            val callback: () -> Unit = {
                val shape = holder.itemView.findViewById<BlurTileView>(R.id.bg_tile)
                item.bind(shape)
            }
            brariNexManager.showUsageLimit(
                item.tile.packageName,
                item.tile.label,
                fragmentManager
            ) { callback() }
            return
        }
    }

    val shape = holder.itemView.findViewById<BlurTileView>(R.id.bg_tile)
    item.bind(shape)

    val tile = item.tile

    // onFirstSeen fires only on the direct-bind path and only for pinned APP tiles.
    if (tile.type == TileType.APP && tile.pinned) {
        onFirstSeen(tile)
    }
}
