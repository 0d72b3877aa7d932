/*
 * Deletes a package's tiles from locked drawers, reading one snapshot of them first.
 */
package app.drawer.query

import kotlinx.coroutines.flow.first

suspend fun TilesRepository.removePackageFromLockedDrawersAction(packageName: String) {
  val drawersEntityWithTiles = dao.observeLockedDrawers().first()

  drawersEntityWithTiles.forEach { drawer ->
    val tiles = drawer.tiles

    // Every matching tile is removed, so a package placed in several locked drawers leaves all of
    // them.
    tiles.forEach { tile ->
      if (tile.packageName == packageName) {
        removeTile(tile)
      }
    }
  }
}
