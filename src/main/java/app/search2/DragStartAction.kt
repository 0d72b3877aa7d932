/*
 * Runs once a drag has begun: it logs the item through Timber and launches dragAndDropCoroutine on
 * the adapter's lifecycle scope with the IO dispatcher.
 */
package app.search2

import app.launcher.LauncherItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DragStartAction(private val app: LauncherItem, private val adapter: SearchTilesAdapter) : () -> Unit {
    override fun invoke() {
        timber.log.Timber.d("drag and drop started with $app")
        adapter.lifecycleScope.launch(Dispatchers.IO) {
            adapter.dragAndDropCoroutine()
        }
    }
}
