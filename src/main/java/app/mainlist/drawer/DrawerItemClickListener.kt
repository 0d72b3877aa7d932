/*
 * Handles a tap on a drawer row. It fetches the row's current item, works out whether the drawer
 * needs unlocking, and passes a Runnable to SecurityPrompts.DialogLauncher that launches
 * DrawerClickCoroutine in the lifecycle scope.
 */
package app.mainlist.drawer

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.drawer.query.TilesRepository
import app.mainlist.model.DrawerItem
import app.mainlist.viewholder.DrawerViewHolder
import app.mainlist.viewholder.TileViewHolder
import app.security.SecurityPrompts
import kotlinx.coroutines.launch

class DrawerItemClickListener(
    private val drawerItem: () -> DrawerItem?,
    private val scope: LifecycleCoroutineScopeImpl,
    private val holder: DrawerViewHolder,
    private val tilesRepository: TilesRepository,
    private val requestCenterDrawer: (Any?) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The item is read through the supplier at click time, so a recycled holder acts on the
        // item it is bound to now; a null item makes the click do nothing.
        val item: DrawerItem? = drawerItem()
        if (item != null) {
            val entity = item.entity
            // Example: open=false and locked=true gives true; an open drawer gives false even when
            // locked.
            val requiresUnlock = !entity.open && entity.locked

            if (requiresUnlock) {
                holder.setLockedState(false)
            }

            SecurityPrompts.DialogLauncher.show(
                holder.itemView.context,
                requiresUnlock,
                Runnable {
                    scope.launch {
                        DrawerClickCoroutine(
                            item, tilesRepository, holder, requestCenterDrawer
                        )
                    }
                }
            )

            // This is set as soon as show returns, whether or not the Runnable has run yet.
            TileViewHolder.animateAppear = false
        }
    }
}
