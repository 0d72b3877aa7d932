/*
 * Flips a drawer's open flag in the repository and passes the drawer id to the callback only when
 * opening a drawer whose id is not null.
 */
package app.mainlist

suspend fun openDrawer(item: DrawerItem, adapter: MainListRecyclerViewAdapter, callback: (Int) -> Unit) {
    if (!item.drawer.open) {
        item.drawer.id?.toInt()?.let { callback(it) }
    }
    adapter.tilesRepository.updateDrawer(item.drawer.copy(open = !item.drawer.open))
}
