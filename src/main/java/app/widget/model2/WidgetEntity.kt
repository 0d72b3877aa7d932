package app.widget.model2

import app.widget.model.WidgetType

/**
 * order and pinnedOrder default to -1; new widgets start expanded and unpinned.
 */
data class WidgetEntity(
    val widgetType: WidgetType = WidgetType.WEATHER,

    val widgetId: Long = 0L,

    val label: String = "",

    val order: Int = -1,

    val pinnedOrder: Int = -1,

    val expanded: Boolean = true,

    val height: Int = 0,

    val pinnedWidgetHeight: Int = 0,

    val pinned: Boolean = false
)
