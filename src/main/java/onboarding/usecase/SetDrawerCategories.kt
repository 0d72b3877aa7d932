/*
 * Rebuilds the tile drawers from a chosen list of default categories. It categorizes all stored
 * app components and keeps the folders whose name matches a requested label. It then clears every
 * drawer except the dock and appends each kept folder as a new drawer filled with its converted
 * tiles.
 */
package onboarding.usecase

import android.content.Context
import android.os.Process
import app.drawer.query.TilesRepository
import app.insets.AppDependencies
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel

class SetDrawerCategories(
  private val context: Context,
  private val tilesRepository: TilesRepository,
  private val appDependencies: AppDependencies,
) {
  suspend operator fun invoke(categoriesToAdd: List<CustomDrawerViewModel.DefaultDrawerCategory>) {
    val categorizedApps = appDependencies.appsDao().getAllComponents()
      .let { allComponents ->
        com.evbetro.kotlintiles
          .categorizer.getCategorizedApps(context, allComponents)
      }
    val filteredDrawers = categorizedApps.folders
      .filter { drawer -> categoriesToAdd.any { it.label == drawer.name } }

    // Resetting before the loop means only the dock and the newly added drawers remain.
    tilesRepository.resetTilesRepositoryExceptDock()

    // The current user handle's hash code is used as the user id for every converted tile.
    val userId = Process.myUserHandle().hashCode()
    for (drawerEntity in filteredDrawers) {
      val drawer = com.evbetro.kotlintiles
        .data.databases.tiles.migration.toDrawerEntity(drawerEntity)
      // Apps whose conversion returns null are left out of the drawer.
      val tiles = drawerEntity.apps.mapNotNull { tile ->
        com.evbetro.kotlintiles
          .data.databases.tiles.migration.toTileEntity(tile, userId)
      }
      tilesRepository.addDrawerLast(drawer).let { drawerId ->
        tilesRepository.deleteDrawerTiles(drawerId)
        tilesRepository.moveTiles(drawerId, 0, tiles)
      }
    }
  }
}
