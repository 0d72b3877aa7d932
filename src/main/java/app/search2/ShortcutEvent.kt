/*
 * Events for opening or removing a shortcut, both keyed by its AppShortcutId.
 */
package app.search2

import app.shortcuts.AppShortcutId

sealed class ShortcutEvent {
    data class OpenShortcut(val appShortcutId: AppShortcutId) : ShortcutEvent()
    data class RemoveShortcut(val appShortcutId: AppShortcutId) : ShortcutEvent()
}
