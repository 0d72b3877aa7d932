/*
 * Identifies a shortcut by its id, package and user number, comparing all three for equality.
 */
package app.shortcuts

class AppShortcutId(
    val shortcutId: String,
    val packageName: String,
    val userHandleId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppShortcutId) return false

        if (shortcutId != other.shortcutId) return false
        if (packageName != other.packageName) return false
        return userHandleId == other.userHandleId
    }

    override fun hashCode(): Int {
        // Folds the three field hashes with a multiplier of 31, over the same fields equals
        // compares, so equal ids hash alike.
        var result = shortcutId.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + userHandleId.hashCode()
        return result
    }

    override fun toString() =
        "AppShortcutId(shortcutId=$shortcutId, packageName=$packageName, userHandleId=$userHandleId)"
}
