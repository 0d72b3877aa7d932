/*
 * Wraps the arguments of pinnedWidgetActions in a no-argument function object, so they can be
 * passed around as a plain () -> Unit callback.
 */
package app.prisaza

import android.content.Context
import app.widget.WidgetEntry
import app.widget.model.WidgetType
import app.resize.ResizeEvent
import contextmenu.ContextMenuState

/* ---------- action lambda ---------- */

class PinnedWidgetActionLambda(
    val context: Context,
    val item: WidgetEntry,
    val onItemSelected: (WidgetEntry) -> Unit,
    val onSizeChanged: (Int, WidgetType) -> Unit,
    val onItemRemoved: (ResizeEvent) -> Unit,
    val widgetHost: ContextMenuState,
    val scope: Any
) : () -> Unit {
    /**
     * Each call forwards the constructor values unchanged and computes nothing itself.
     */
    override fun invoke() {
        pinnedWidgetActions(context,item,onItemSelected,onSizeChanged, onItemRemoved,widgetHost,
            scope)
    }
}
