/*
 * Stores the opposite of locked as the drawer's lock flag, and skips drawers without an id.
 */
package app.mainlist.drawer

import app.drawer.query.TilesRepository

suspend fun lockToggleCoroutine(item: DrawerItem, tilesRepository: TilesRepository, locked: Boolean) {
    val id = item.entity.id ?: return
    tilesRepository.dao.setDrawerLocked(id, !locked)
}
