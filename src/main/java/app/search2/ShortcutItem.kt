/*
 * Immutable shortcut row state: the shortcut id, its text with an optional textHighlight
 * progression, an optional icon and three boolean flags.
 */
package app.search2

import android.graphics.drawable.Drawable
import app.shortcuts.AppShortcutId

data class ShortcutItem(
        val appShortcutId: AppShortcutId
        ,val text: String
        ,val textHighlight: IntProgression?
        ,val icon: Drawable?
        ,val locked: Boolean
        ,val highlight: Boolean
        ,val isLimitReached: Boolean
)
