/*
 * While loading and with a spot for the converter, passes the index of the first plain entry whose
 * widget type is CONVERTER to f on the list state. onResult always receives loading, whichever
 * branch ran.
 */
package app.widget.compose

import app.widget.WidgetEntry
import app.widget.model.WidgetType
import main.widgets.MainWidgetsState
import widgetlist.ScrollableListState

suspend fun WidgetListLoadEffect(
    loading: Boolean,
    state: MainWidgetsState,
    listState: ScrollableListState,
    onResult: (Boolean) -> Unit,
) {
    if (loading && state.spotForConverter) {
        val index = state.widgets.indexOfFirst {
            it is WidgetEntry.PlainWidgetEntry && it.widget.type === WidgetType.CONVERTER
        }
        // indexOfFirst returns -1 when there is no converter entry, so in that case f is skipped.
        if (index >= 0) {
            listState.lazyListState.f(index, 0)
        }
    }
    onResult(loading)
}
