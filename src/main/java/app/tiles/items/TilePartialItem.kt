/*
 * DrawerPayload mirroring TileModel's seven fields, each nullable, so any subset may be left
 * unset. Equality compares every field including nulls, so a null usageTime and a usageTime of 0
 * are different payloads.
 */
package app.tiles.items

import app.icon.IconSpec
import app.usage.UsageLimitEntity
import com.evbetro.uicomponents.view.UsageTileView.TileStyle

class TilePartialItem(
    val label: String?,
    val style: TileStyle?,
    val icon: IconSpec?,
    val locked: Boolean?,
    val notificationCount: Int?,
    val usageTime: Int?,
    val usageLimit: UsageLimitEntity?,
) : DrawerPayload {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TilePartialItem) return false
        if (label != other.label) return false
        if (style != other.style) return false
        if (icon != other.icon) return false
        if (locked != other.locked) return false
        if (notificationCount != other.notificationCount) return false
        if (usageTime != other.usageTime) return false
        if (usageLimit != other.usageLimit) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, so an all-null payload hashes to 0. With only usageTime = 5 set,
        // the result is 5 after that field and 31 × 5 + 0 = 155 after usageLimit.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (locked?.hashCode() ?: 0)
        result = 31 * result + (notificationCount?.hashCode() ?: 0)
        result = 31 * result + (usageTime?.hashCode() ?: 0)
        result = 31 * result + (usageLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PartialTileItem(label=$label, style=$style, icon=$icon, locked=$locked, notificationCount=$notificationCount, usageTime=$usageTime, usageLimit=$usageLimit)"
    }

}
