/*
 * Builds the dock contents. Items already in the existing list are dropped. The rest go to
 * MainListFragmentViewModel.buildDock, together with the view model's icon manager, lookup maps,
 * hidden ids and count limits.
 */
package app.mainlist

import app.drawer.query.TileEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class DockItemsFromRepoCoroutine(
    private val existingItems: List<TileEntity>,
    private val items: List<TileEntity>,
    private val maxCount: Int,
    private val itemsById: Map<*, *>,
    private val counts: Map<*, *>,
    private val docked: List<*>,
    private val hiddenIds: Set<*>,
    private val dockCount: Int,
    private val model: MainListFragmentViewModel
) {
    suspend fun invokeSuspend(): Any? {
        // Keep only the items not already present in the existing list.
        val filtered = ArrayList<TileEntity>()
        for (item in items) {
            if (MainListFragmentViewModel.isInExisting(existingItems, item)) continue
            filtered.add(item)
        }
        // Returns whatever buildDock returns, untyped, so callers must cast the result themselves.
        return MainListFragmentViewModel.buildDock(
            model,
            model.iconManager,
            filtered,
            itemsById,
            counts,
            docked,
            maxCount,
            hiddenIds,
            dockCount
        )
    }
}
