/*
 * Publishes the drawer list to the view model, then builds the combined drawer-and-tile entries
 * through buildDrawersWithTiles, publishes them as drawersWithTiles and returns them.
 */
package app.mainlist

import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class DrawersWithTilesFlowCoroutine(
    private val showTiles: Boolean,
    private val showDrawers: Boolean,
    private val tileMap: Map<*, *>,
    private val drawerMap: Map<*, *>,
    private val counts: Map<*, *>,
    private val hiddenIds: Set<*>,
    private val drawers: List<*>,
    private val usageLimits: List<*>,
    private val model: MainListFragmentViewModel
) {
    suspend fun invokeSuspend(): List<*> {
        Pl.a_2.a.a("usagelimits=" + usageLimits)
        // drawerList is set before the entries are built, so it already holds the new drawers even
        // if building throws.
        model.drawerList.value = drawers
        val entries = MainListFragmentViewModel.buildDrawersWithTiles(
            model,
            usageLimits,
            drawers,
            showDrawers,
            drawerMap,
            hiddenIds,
            tileMap,
            counts,
            showTiles
        )
        model.drawersWithTiles.value = entries
        return entries
    }
}
