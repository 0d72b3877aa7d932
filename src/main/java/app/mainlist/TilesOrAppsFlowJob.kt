/*
 * Filters the drawer list for display: the drawer being dragged is left out, and tiles matching
 * the hidden list are removed from each remaining drawer.
 */
package app.mainlist

import app.drawer.query.DrawerEntity
import app.drawer.query.DrawerWithTiles
import app.drawer.query.TileEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class TilesOrAppsFlowJob(private val viewModel: MainListFragmentViewModel) {
    suspend operator fun invoke(tilesAndApps: List<DrawerWithTiles>, hiddenList: List<TileEntity>, dragged: DrawerEntity?) : List<DrawerWithTiles> {
        // With nothing hidden and no drag, the input list is returned as is, with no copy.
        return if (hiddenList.isNotEmpty() || dragged != null) {
            tilesAndApps.mapNotNull {
                if (dragged != null && dragged.id == it.drawerEntity.id) {
                    null
                } else {
                    DrawerWithTiles(it.drawerEntity, it.tiles.filter { tile ->
                        !MainListFragmentViewModel.containsTile(hiddenList, tile)
                    })
                }
            }
        } else {
            tilesAndApps
        }
    }
}
