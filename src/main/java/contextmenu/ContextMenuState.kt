/*
 * Per-anchor state that stores the latest window bounds and, when show is called, publishes them
 * with the entries to the shared holder.
 */
package contextmenu

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import logging.Logger

class ContextMenuState {

    /**
     * A zero-size rect at the origin until contextMenuBounds reports a layout.
     */
    val bounds = mutableStateOf(
        Rect(Offset.Zero, Offset.Zero)
    )

    fun show(items: ArrayList<ContextMenuItem>) {
        // The bounds are captured at the moment show is called, so a later layout pass does not
        // change the bounds of an open menu.
        val snapshot = bounds.value
        Logger.log("Context menu show $items")
        ContextMenuHolder.visibilityState.value = ContextMenuItems(
            bounds = snapshot,
            items = items
        )
    }

}
