/*
 * Room row holding one overall usage figure, in column OverallUsage, for a date string.
 */
package app.usage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OverallDailyUsageEntity(
    @PrimaryKey
    val id : Int? = 0,
    @ColumnInfo(name = "OverallUsage")
    val dailyUsage: Int = 0,
    val date : String
)
