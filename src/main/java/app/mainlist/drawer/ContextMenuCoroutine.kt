/*
 * Deletes the item's drawer from the repository, and does nothing when it has no id.
 */
package app.mainlist.drawer

import app.drawer.query.TilesRepository

suspend fun contextMenuCoroutine(item: DrawerItem, tilesRepository: TilesRepository) {
    val id = item.entity.id ?: return
    tilesRepository.deleteDrawer(id)
}
