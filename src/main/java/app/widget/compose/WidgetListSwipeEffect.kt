/*
 * When the list offset is more than 10 in either direction, sets the context menu visibility to
 * null, reports whether a first visible item exists, and calls D.J_2.l. A missing first visible
 * item also reports false on its own, so onResult can run twice in one call.
 */
package app.widget.compose

import contextmenu.ContextMenuHolder
import widgetlist.ScrollableListState
import kotlin.math.abs

suspend fun WidgetListSwipeEffect(
    listState: ScrollableListState,
    onResult: (Boolean) -> Unit,
) {
    if (abs(listState.offset()) > 10.0f) {
        ContextMenuHolder.visibilityState.value = null
        onResult(listState.firstVisibleItem() != null)
        D.J_2.l(listState.lazyListState, 0)
    }
    if (listState.firstVisibleItem() == null) {
        onResult(false)
    }
}
