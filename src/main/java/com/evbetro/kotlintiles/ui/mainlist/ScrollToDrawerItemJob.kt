/*
 * Finds a drawer by id in the current snapshot of scrollFlow and emits a scroll target at the last
 * item of the run that follows it, except for the first two drawers.
 */
package com.evbetro.kotlintiles.ui.mainlist

import app.tiles.items.DrawerItem

class ScrollToDrawerItemJob(private val fragment: MainListFragment, private val drawerItemId: Int) {
    suspend fun run() {
        with(fragment.viewModel) {
            val items = scrollFlow.value
            // Every item of type 0 is cast to DrawerItem, so any type-0 item of another class
            // throws here.
            val drawerIndex = items.indexOfFirst { it.type == 0 && (it as DrawerItem).drawerEntity.id == drawerItemId }
            val drawerItems = items.filter { it.type == 0 }
            val drawerSize = drawerItems.indexOfFirst { (it as DrawerItem).drawerEntity.id == drawerItemId }
            // drawerSize is the drawer's position among drawers only, so positions 0 and 1 emit
            // nothing, and an unknown id gives -1 for both indexes.
            if (drawerIndex != -1 && drawerSize != 0 && drawerSize != 1) {
                // Count the non-drawer items directly following the drawer
                var tileCount = 0
                for (i in drawerIndex + 1 until items.size) {
                    if (items[i].type != 0) {
                        tileCount++
                    } else {
                        break
                    }
                }
                // For example, with items [D3, T, D5, T, D7, T, T] and id 7, drawerIndex is 4, the
                // drawer position is 2, tileCount is 2 and the target is 6.
                tileCount.let { scrollEvents.emit(MainListFragmentViewModel.ScrollTarget(drawerIndex + it)) }
            }
        }
    }
}
