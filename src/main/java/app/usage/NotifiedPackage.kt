package app.usage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by packageName alone, so each package keeps one notifyCount and date.
 */
@Entity
internal data class NotifiedPackage(
    @PrimaryKey
    val packageName: String,
    val notifyCount: Int,
    val date : String
)
