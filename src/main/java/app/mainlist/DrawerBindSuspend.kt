/*
 * Runs a drawer row's delayed appear step: after 1.5 seconds it collapses drawers that are closed
 * and locked, passes a centering runnable to SecurityPrompts.onAuthenticated, and then turns off
 * the shared appear flag.
 */
package app.mainlist

import app.drawer.query.DrawerEntity
import app.mainlist.listitem.DrawerItem
import app.mainlist.viewholder.DrawerViewHolder
import app.mainlist.viewholder.TileViewHolder
import app.security.SecurityPrompts
import kotlinx.coroutines.delay

suspend fun MainListRecyclerViewAdapter.bindDrawer(drawerHolder: DrawerViewHolder, drawerItem: DrawerItem) {
    val appearDelayMs: Long = 1500
    delay(appearDelayMs)
    val ctx = drawerHolder.itemView.context

    val ed: DrawerEntity = drawerItem.entity
    // Equals !open && locked; for example, open=false and locked=true give true, so the row is
    // collapsed.
    val obviouslyExpanded = !(ed.open || !ed.locked)
    if (obviouslyExpanded) {
        drawerHolder.setExpanded(false)
    }

    SecurityPrompts.onAuthenticated(
        ctx,
        obviouslyExpanded,
        CenterDrawerRunnable(this, drawerItem, DrawerCenterCallback(this))
    )
    TileViewHolder.animateAppear = false
}
private class DrawerCenterCallback(
    private val adapter: MainListRecyclerViewAdapter
) : (Int) -> Unit {
    override fun invoke(drawerId: Int) {
        adapter.centerDrawerOnNextLayout(drawerId)
    }
}
