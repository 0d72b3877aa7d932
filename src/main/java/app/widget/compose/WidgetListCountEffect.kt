/*
 * Compares the remembered count with the current entry list. When the list grew, it runs
 * settleScroll first. On any change in size, it stores the new size.
 */
package app.widget.compose

import app.widget.WidgetEntry
import kotlinx.coroutines.delay
import widgetlist.ScrollableListState

suspend fun WidgetListCountEffect(
    countState: M.i0_2<List<WidgetEntry>>,
    lastCount: M.i0_2<Int>,
    listState: ScrollableListState,
) {
    if (lastCount.value != countState.value.size) {
        if (lastCount.value < countState.value.size) {
            settleScroll(listState)
        }
        // The size is stored only after settleScroll returns. For example, going from 3 to 5
        // entries scrolls and then stores 5, while going from 5 to 2 just stores 2.
        lastCount.value = countState.value.size
    }
}

// Waits briefly, then scrolls back to the top; any failure is only logged.
private suspend fun settleScroll(listState: ScrollableListState) {
    try {
        delay(500L)
        listState.lazyListState.f(0, 0)
    } catch (e: Throwable) {
        Pl.a_2.a.d(e)
    }
}
