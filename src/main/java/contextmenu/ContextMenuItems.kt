/*
 * The entries to show, together with the window bounds of the element that opened the menu.
 */
package contextmenu

import androidx.compose.ui.geometry.Rect

data class ContextMenuItems(
    val bounds: Rect,
    val items: List<ContextMenuItem>
)
