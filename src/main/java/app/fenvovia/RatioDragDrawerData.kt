/*
 * Carries a DrawerEntity as a drag payload tagged TileType.DRAWER, showing the entity in toString.
 */
package app.fenvovia

import app.dragdrop.DragData
import app.dragdrop.TileType
import app.drawer.query.DrawerEntity

class RatioDragDrawerData(val data: DrawerEntity) : DragData(TileType.DRAWER) {
  override fun toString(): String {
    return "RatioDragDrawerData(data=$data)"
  }
}
