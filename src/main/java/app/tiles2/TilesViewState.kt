/*
 * Immutable state for the tiles list: a drag flag, list alpha defaulting to 1, and the menu
 * actions.
 */
package app.tiles2

import app.inputbar.MenuItem

data class TilesViewState(
    val isDrawerDraggable: Boolean,
    val tilesListAlpha: Float = 1f,
    val actions: List<MenuItem>
)
