/*
 * Drawer row for a diffing list, built with view type 0 and holding notification count, usage
 * time, icon flag, drawer entity and empty flag. areContentsTheSame and equals compare the same
 * five fields, so a change in any one marks the row as changed, and hashCode folds in those same
 * fields.
 */
package app.tiles.items

import app.drawer.query.DrawerEntity
import java.time.Duration

class DrawerItem(
    val notificationCount: Int,
    val usageTime: Duration,
    val showIcon: Boolean,
    val drawerEntity: DrawerEntity,
    val isEmpty: Boolean,
) : ListItem(0) {

    override fun areContentsTheSame(newItem: ListItem): Boolean {
        // A row of any other ListItem type never has the same contents.
        if (newItem !is DrawerItem) {
            return false
        }
        return notificationCount == newItem.notificationCount
                && usageTime == newItem.usageTime
                && showIcon == newItem.showIcon
                && drawerEntity == newItem.drawerEntity
                && isEmpty == newItem.isEmpty
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so only another DrawerItem instance can be equal.
        if (javaClass != other?.javaClass) return false

        other as DrawerItem

        if (drawerEntity != other.drawerEntity) return false
        if (notificationCount != other.notificationCount) return false
        if (usageTime != other.usageTime) return false
        if (showIcon != other.showIcon) return false
        return isEmpty == other.isEmpty
    }

    override fun hashCode(): Int {
        // Starts from the raw count and multiplies by 31 per field. For example, a count of 2 with
        // every other hash at 0 gives 2 × 31⁴ = 1847042.
        var result = notificationCount
        result = 31 * result + drawerEntity.hashCode()
        result = 31 * result + usageTime.hashCode()
        result = 31 * result + showIcon.hashCode()
        result = 31 * result + isEmpty.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawerItem(notificationCount=$notificationCount, usageTime='$usageTime', showIcon=$showIcon, drawerEntity=$drawerEntity, isEmpty=$isEmpty)"
    }
}
