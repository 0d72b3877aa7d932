/*
 * Room row with one package's usage in milliseconds, stored in column usage and keyed by package
 * name and timestamp together.
 */
package app.usage

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["packageName", "dateTimeStamp"])
data class UsageStatEntity(
    @JvmField val packageName: String = "",
    @ColumnInfo(name = "usage")
    @JvmField val dailyUsageAsMillis: Long? = null,
    @ColumnInfo(name = "dateTimeStamp")
    @JvmField val dateTimeStamp: Long = -1L
)
