/*
 * Room result row mapping a widget's type and id to its widget_order position.
 */
package app.widget.model

import androidx.room.ColumnInfo

data class WidgetOrder(
    @ColumnInfo("widget_type")
    @JvmField
    val widgetType: WidgetType,
    @ColumnInfo("widget_id")
    @JvmField
    val widgetId: Long,
    @ColumnInfo("widget_order")
    @JvmField
    val order: Int
)
