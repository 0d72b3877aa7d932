/*
 * Passes the clicked entry's widget id, converted with toInt(), and its widget type to onClick.
 */
package app.prisaza

import app.widget.WidgetEntry
import app.widget.model.WidgetType

class ItemClickAction(
    private val onClick: (Int, WidgetType) -> Unit,
    private val item: WidgetEntry,
) : () -> Unit {
    override fun invoke() {
        onClick(item.widget.widgetId.toInt(), item.widget.widgetType)
    }
}
