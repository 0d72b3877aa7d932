/*
 * Holds one shortcut's label, optional icon and the id used to launch it.
 */
package app.shortcuts

import android.graphics.drawable.Drawable

class AppShortcut(
    val name: String,
    val icon: Drawable?,
    val appShortcutId: AppShortcutId
) {
    /**
     * Equality, like hashCode, ignores icon: only name and appShortcutId are compared, and the
     * javaClass check makes subclass instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppShortcut

        if (name != other.name) return false
        if (appShortcutId != other.appShortcutId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + appShortcutId.hashCode()
        return result
    }

    override fun toString() = "AppShortcut(name=$name, icon=$icon, appShortcutId=$appShortcutId)"
}
