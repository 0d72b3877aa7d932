package dragdata

import app.dragdrop.DragData
import app.dragdrop.TileType
import app.drawer.query.TileEntity

class RatioDragTilesData(val tiles: List<TileEntity>) : DragData(TileType.TILES) {
  override fun toString(): String = "RatioDragTilesData(tiles=$tiles)"
}
