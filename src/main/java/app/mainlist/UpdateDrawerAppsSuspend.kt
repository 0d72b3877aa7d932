/*
 * Runs deleteDrawerTiles for the drawer id, then moveTiles with 0 and the given apps, in sequence
 * on the repository.
 */
package app.mainlist

import app.drawer.query.TileEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

suspend fun updateDrawerApps(vm: MainListFragmentViewModel, id: Int, apps: List<TileEntity>) {
    vm.tilesRepository.run {
        deleteDrawerTiles(id)
        moveTiles(id, 0, apps)
    }
}
