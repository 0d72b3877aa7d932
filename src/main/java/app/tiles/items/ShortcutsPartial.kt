/*
 * Value holder for a shortcut list plus a locked flag, with equality and hashing over both. The
 * list is compared with List.equals, so element order and AppShortcut equality both matter.
 */
package app.tiles.items

import app.shortcuts.AppShortcut

class ShortcutsPartial(
    val shortcuts: List<AppShortcut>,
    val locked: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutsPartial) return false
        if (shortcuts != other.shortcuts) return false
        return locked == other.locked
    }

    override fun hashCode(): Int {
        var result = shortcuts.hashCode()
        result = 31 * result + locked.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShortcutsData(shortcuts=$shortcuts, locked=$locked)"
    }

}
