/*
 * Converts a tile row into the launcher item it stands for, by its type.
 */
package app.drawer.query

import app.launcher.LauncherItem
import app.launcher.LauncherItem.AppEntry
import app.launcher.LauncherItem.WebShortcut
import app.tiles.TileType

fun TileEntity.toTileItem(): LauncherItem? = when (type) {
  // An app tile with no componentName gives null.
  TileType.APP -> componentName?.let { AppEntry(it, userHandle) }
  TileType.WEB_SHORTCUT -> WebShortcut(
    id = intentUri?.replace("oreo-shortcut/", "") ?: "",
    tileId = id,
    packageName = packageName,
  )
}
