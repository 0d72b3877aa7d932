/*
 * Launches repository.removeTiles in the given scope for one tile, wrapped through
 * DataHelpers.singletonListOf.
 */
package app.mainlist.drawer

import app.drawer.query.TilesRepository
import app.mainlist.model.AppListItem
import app.util.DataHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TileMenuLaunchAction(
    private val tileItem: AppListItem,
    private val scope: CoroutineScope,
    private val repository: TilesRepository
) : () -> Unit {

    override fun invoke() {
        // The tile is read before the launch, so the coroutine works on the tile the item held at
        // invoke time.
        val tile = tileItem.tile
        scope.launch {
            repository.removeTiles(DataHelpers.singletonListOf(tile))
        }
    }
}
