/*
 * Sends one tile, wrapped in a list, to the adapter's usage-changed callback when one is set.
 */
package app.dock

import app.drawer.query.TileEntity

class DockCallbackAction(private val adapter: DockAdapter, private val tile: TileEntity) :
    () -> Unit {
    override fun invoke() {
        adapter.onUsageChanged?.invoke(listOf(tile))
    }
}
