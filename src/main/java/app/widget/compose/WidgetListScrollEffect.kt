/*
 * Handles a pending scrollIndex: a non-null index is passed to f on the list state and then
 * onConsumed is called. A null index does nothing.
 */
package app.widget.compose

import main.widgets.MainWidgetsState
import widgetlist.ScrollableListState

suspend fun WidgetListScrollEffect(
    state: MainWidgetsState,
    listState: ScrollableListState,
    onConsumed: () -> Unit,
) {
    val index = state.scrollIndex
    if (index != null) {
        listState.lazyListState.f(index, 0)
        onConsumed()
    }
}
