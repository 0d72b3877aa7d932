/*
 * Wraps a refreshTiles call for one tile as a () -> Unit; each invoke launches a new coroutine in
 * the scope with the view's current context.
 */
package app.mainlist.drawer

import android.view.View
import app.drawer.query.TilesRepository
import app.mainlist.model.AppListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TileIconLaunchAction(
    private val scope: CoroutineScope,
    private val tileItem: AppListItem,
    private val view: View,
    private val repository: TilesRepository
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            refreshTiles(tileItem, view.context, repository)
        }
    }
}
