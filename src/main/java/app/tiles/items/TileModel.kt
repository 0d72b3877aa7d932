/*
 * Full display state of one tile: label, style, icon, lock flag, notification count, usage time as
 * an Int, and usage limit. TileExpandedItem compares this model with ==, so the all-field equality
 * here decides whether a tile counts as changed.
 */
package app.tiles.items

import app.icon.IconSpec
import app.usage.UsageLimitEntity
import com.evbetro.uicomponents.view.UsageTileView.TileStyle

class TileModel(
        val label: String,
        val style: TileStyle,
        val icon: IconSpec,
        val locked: Boolean,
        val notificationCount: Int,
        val usageTime: Int,
        val usageLimit: UsageLimitEntity,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileModel) return false
        if (label != other.label) return false
        if (style != other.style) return false
        if (icon != other.icon) return false
        if (locked != other.locked) return false
        if (notificationCount != other.notificationCount) return false
        if (usageTime != other.usageTime) return false
        return usageLimit == other.usageLimit
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + locked.hashCode()
        // The Int fields are added directly as their own hash. For example, 2 notifications add 2
        // before the next multiply by 31.
        result = 31 * result + notificationCount
        result = 31 * result + usageTime
        result = 31 * result + usageLimit.hashCode()
        return result
    }

    override fun toString(): String {
        return "TileData(label=$label, style=$style, icon=$icon, locked=$locked, notificationCount=$notificationCount, usageTime=$usageTime, usageLimit=$usageLimit)"
    }

}
