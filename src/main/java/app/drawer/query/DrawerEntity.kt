/*
 * Room row for one drawer; the nullable id is the primary key, and tiles point to it through their
 * drawerId.
 */
package app.drawer.query

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "drawer_table")
data class DrawerEntity(
  @PrimaryKey
  val id: Int? = null,
  val label: String = "",
  val order: Int? = null,
  val open: Boolean = false,
  val locked: Boolean = false,
  val animatedIcon: Int = -1,
  val orderAlphabetically: Boolean = false,
)
