/*
 * Callable that runs contextMenuCoroutine on the IO dispatcher within the given lifecycle scope,
 * so deleting the drawer stays off the main thread.
 */
package app.mainlist.drawer

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.drawer.query.TilesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContextMenuLauncher(
    private val scope: LifecycleCoroutineScopeImpl,
    private val item: DrawerItem,
    private val tilesRepository: TilesRepository
) {
    operator fun invoke() {
        scope.launch(Dispatchers.IO) {
            contextMenuCoroutine(item, tilesRepository)
        }
    }
}
