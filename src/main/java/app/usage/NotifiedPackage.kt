/*
 * Room row per package name, recording a notify count and its date string.
 */
package app.usage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotifiedPackage(
    @PrimaryKey
    @JvmField val packageName: String,
    @JvmField val notifyCount: Int,
    @JvmField val date : String
)
