/*
 * DrawerPayload whose five drawer fields are all nullable, so any subset can be left unset.
 * Equality and hashing treat null as a value in its own right.
 */
package app.tiles.items

import java.time.Duration

class PartialDrawerItem(
    val label: String?,
    val notificationCount: Int?,
    val usageTime: Duration?,
    val locked: Boolean?,
    val drawerIcon: DrawerState?,
) : DrawerPayload {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartialDrawerItem) return false
        if (label != other.label) return false
        if (notificationCount != other.notificationCount) return false
        if (usageTime != other.usageTime) return false
        if (locked != other.locked) return false
        if (drawerIcon != other.drawerIcon) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0. A payload with every field null hashes to 0, and a null count
        // differs from a count of 0 under equals.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (notificationCount?.hashCode() ?: 0)
        result = 31 * result + (usageTime?.hashCode() ?: 0)
        result = 31 * result + (locked?.hashCode() ?: 0)
        result = 31 * result + (drawerIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PartialDrawerItem(label=$label, notificationCount=$notificationCount, usageTime=$usageTime, locked=$locked, drawerIcon=$drawerIcon)"
    }


}
