/*
 * Room result row holding a widget's type, its id and its position among pinned widgets.
 */
package app.widget.model

import androidx.room.ColumnInfo

data class PinnedWidgetOrder(
    @ColumnInfo("widget_type")
    @JvmField
    val widgetType: WidgetType,
    @ColumnInfo("widget_id")
    @JvmField
    val widgetId: Long,
    @ColumnInfo("pinned_order")
    @JvmField
    val pinnedOrder: Int
)
