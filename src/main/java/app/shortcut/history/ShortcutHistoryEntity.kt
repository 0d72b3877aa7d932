/*
 * Room row for one shortcut-history entry; leaving rowId null lets Room generate the primary key
 * on insert.
 */
package app.shortcut.history

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ShortcutHistoryEntity(
    val shortcutId: String,
    val packageName: String,
    @PrimaryKey(autoGenerate = true) val rowId: Long? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutHistoryEntity) return false
        // Equality includes rowId, so two unsaved entries with the same shortcut and package are
        // equal, but a row read back with its generated key is not equal to its unsaved form.
        return rowId == other.rowId && shortcutId == other.shortcutId && packageName == other.packageName
    }

    override fun hashCode(): Int {
        // A null rowId hashes as 0, which matches equals treating two null keys as the same.
        var result = rowId?.hashCode() ?: 0
        result = result * 31 + shortcutId.hashCode()
        result = result * 31 + packageName.hashCode()
        return result
    }

    override fun toString(): String =
        "ShortcutHistoryEntity(rowId=$rowId, shortcutId=$shortcutId, packageName=$packageName)"
}
