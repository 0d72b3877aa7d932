/*
 * Holds the same arguments as the action lambda plus a PrisaZaStore. A suspend invocation runs
 * pinnedWidgetActions only for the entry the store currently marks as selected.
 */
package app.prisaza

import android.content.Context
import app.widget.PrisaZaStore
import app.widget.WidgetEntry
import app.widget.model.WidgetType
import app.resize.ResizeEvent
import contextmenu.ContextMenuState

class PinnedWidgetItemCoroutine(
    val store: PrisaZaStore,
    val item: WidgetEntry,
    val context: Context,
    val onItemSelected: (WidgetEntry) -> Unit,
    val onSizeChanged: (Int, WidgetType) -> Unit,
    val onItemRemoved: (ResizeEvent) -> Unit,
    val widgetHost: ContextMenuState,
    val scope: Any
) {
    // Runs the widget actions when the store points at this item.
    suspend operator fun invoke() {
        // The match is by id, not by entry equality. If the ids differ, the call returns and
        // nothing happens.
        if (store.selectedWidgetId == item.id) {
            pinnedWidgetActions(context, item, onItemSelected, onSizeChanged, onItemRemoved, widgetHost,
                scope)
        }
    }
}
