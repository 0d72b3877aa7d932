/*
 * Hands a drawer's centering work to the adapter's coroutine scope, so a Runnable-based caller can
 * start the suspending bindDrawerCenter.
 */
package app.mainlist

import app.mainlist.listitem.DrawerItem
import kotlinx.coroutines.launch

internal class CenterDrawerRunnable(
        val adapter: MainListRecyclerViewAdapter,
        val drawerItem: DrawerItem,
        val requestCenterDrawer: (Int) -> Unit
) : Runnable {
    override fun run() {
        adapter.scope.launch {
            adapter.bindDrawerCenter(drawerItem, requestCenterDrawer)
        }
    }
}
