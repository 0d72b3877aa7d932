/*
 * Marks a copy of the entity as sorting and hands it to sortItemCoroutine on the IO dispatcher
 * within the given lifecycle scope.
 */
package app.mainlist.drawer

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.drawer.query.DrawerEntity
import app.drawer.query.TilesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SortItemLauncher(
    private val scope: LifecycleCoroutineScopeImpl,
    private val drawerItem: DrawerEntity,
    private val tilesRepository: TilesRepository
) {
    operator fun invoke() {
        // The flag is set on a copy, and the entity held here is left as it was.
        val updated = drawerItem.copy(sorting = true)
        scope.launch(Dispatchers.IO) {
            sortItemCoroutine(tilesRepository, updated)
        }
    }
}
