/*
 * Room row storing one fromTime value per package name, its primary key.
 */
package app.usage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AdditionalReminderEntity(
    @PrimaryKey
    @JvmField val packageName : String,
    @JvmField val fromTime: Long
)
