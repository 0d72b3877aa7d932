/*
 * Hands the repository and entity, unchanged, to TileAlignmentHelper.updateAlignment.
 */
package app.mainlist.drawer

import app.drawer.query.DrawerEntity
import app.drawer.query.TilesRepository

suspend fun sortItemCoroutine(tilesRepository: TilesRepository, drawerItem: DrawerEntity) {
    TileAlignmentHelper.updateAlignment(tilesRepository, drawerItem)
}
