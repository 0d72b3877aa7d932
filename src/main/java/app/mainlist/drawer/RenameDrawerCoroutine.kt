/*
 * Saves a copy of the entity with the new label through addDrawer2, passing its alignment, or 0
 * when that is null.
 */
package app.mainlist.drawer

import app.drawer.query.DrawerEntity
import app.drawer.query.TilesRepository

suspend fun renameDrawerCoroutine(tilesRepository: TilesRepository, drawerItem: DrawerEntity, newName: String) {
    val updated = drawerItem.copy(label = newName)
    tilesRepository.addDrawer2(updated, updated.alignment ?: 0)
}
