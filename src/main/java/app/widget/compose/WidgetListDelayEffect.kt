/*
 * When the converter has started or there are no widgets, waits 500 ms and then calls f(0, 0) on
 * the lazy list state; otherwise it returns at once.
 */
package app.widget.compose

import kotlinx.coroutines.delay
import main.widgets.MainWidgetsState
import widgetlist.ScrollableListState

suspend fun WidgetListDelayEffect(
    state: MainWidgetsState,
    listState: ScrollableListState,
) {
    if (state.isDorneDexStarted || state.widgets.isEmpty()) {
        delay(500L)
        listState.lazyListState.f(0, 0)
    }
}
