/*
 * Room row for one tile; it has mutable drawer, label, expansion and order fields, and its
 * identity is its component name alone. equals and hashCode both use only componentName, so two
 * tiles with different ids or drawers but the same component are equal, and so are two tiles whose
 * componentName is null.
 */
package app.drawer.query

import android.content.ComponentName
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.tiles.TileType
import com.evbetro.uicomponents.view.UsageTileView.TileStyle

@Entity(tableName = "tile_table")
class TileEntity (
  @PrimaryKey
  val id: Int? = null,
  // Id of the drawer where the tile is located.
  var drawerId: Int? = null,
  var label: String = "",
  var expanded: Boolean = false,
  var order: Int = 0,
  val type: TileType = TileType.APP,
  val style: TileStyle = TileStyle.CLASSIC,
  val hidden: Boolean = false,
  val userHandle: Int = 0,
  val packageName: String = "",
  val componentName: ComponentName? = null,
  val intentUri: String? = null,
  val pinned: Boolean = false,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as TileEntity
    // No other field takes part, so id, label, order and drawerId never affect equality.
    if (componentName != other.componentName) return false

    return true
  }

  override fun hashCode(): Int {
    // Gives 0 for a null component, which matches equals treating all such tiles as equal.
    return componentName?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "TileEntity(id=$id, drawerId=$drawerId, label='$label', expanded=$expanded, order=$order," +
      " type=$type, style=$style, userHandle=$userHandle," +
      " packageName='$packageName', componentName=$componentName, intentUri=$intentUri)"
  }

  companion object
}
