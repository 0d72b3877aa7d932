/*
 * Clears the new flag for one app tile in the tiles DAO, keyed by component name and user handle
 * id. It then asks the app component repository to hide that component.
 */
package app.mainlist

import app.drawer.query.TileEntity
import app.drawer.query.toTileItem
import app.launcher.AppEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class MarkAppAsNotNewCoroutine(
    private val model: MainListFragmentViewModel,
    private val app: TileEntity
) {
    suspend fun invokeSuspend() {
        // The cast throws ClassCastException if the tile does not convert to an AppEntity.App.
        val entry = (toTileItem(app) as AppEntity.App)
        model.tilesRepository.dao
            .setNewFlag(entry.componentName, entry.userHandleId, false)
        val appEntry = (toTileItem(app) as AppEntity.App)
        model.appComponentRepository.hideComponent(appEntry)
    }
}
