/*
 * Opens the adapter's edit screen for one tile with the adapter's icon launcher, targeting the
 * dock.
 */
package app.dock

import app.drawer.query.TileEntity
import app.ui.listeners.EditTarget

class DockTileRunnable(private val adapter: DockAdapter, private val tile: TileEntity) : Runnable {
    override fun run() {
        adapter.appEditScreenManager.launch(tile, adapter.iconLauncher, EditTarget.DOCK)
    }
}
