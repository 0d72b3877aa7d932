/*
 * Adapts the lock toggle to Runnable so it can be passed as a callback. Running it launches
 * lockToggleCoroutine on the IO dispatcher in the given scope.
 */
package app.mainlist.drawer

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.drawer.query.TilesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockToggleRunnable(
    private val scope: LifecycleCoroutineScopeImpl,
    private val drawerItem: DrawerItem,
    private val tilesRepository: TilesRepository,
    private val locked: Boolean
) : Runnable {
    override fun run() {
        scope.launch(Dispatchers.IO) {
            lockToggleCoroutine(drawerItem, tilesRepository, locked)
        }
    }
}
