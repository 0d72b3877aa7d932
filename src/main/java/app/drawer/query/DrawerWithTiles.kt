/*
 * Room loads a drawer together with every tile whose drawerId equals its id.
 */
package app.drawer.query

import androidx.room.Embedded
import androidx.room.Relation

data class DrawerWithTiles(
  @Embedded
  val drawerEntity: DrawerEntity,
  @Relation(parentColumn = "id", entityColumn = "drawerId")
  val tiles: List<TileEntity>,
)
