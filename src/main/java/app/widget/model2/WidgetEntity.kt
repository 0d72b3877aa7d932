/*
 * Immutable record of one widget's type, id, label, ordering, expansion, heights and pin state.
 */
package app.widget.model2

import app.widget.model.WidgetType

/**
 * Defaults give a WEATHER widget with order and pinnedOrder -1, both heights 0, expanded true and
 * pinned false.
 */
data class WidgetEntity(
    @JvmField
    val widgetType: WidgetType = WidgetType.WEATHER,

    @JvmField
    val widgetId: Long = 0L,

    @JvmField
    val label: String = "",

    @JvmField
    val order: Int = -1,

    @JvmField
    val pinnedOrder: Int = -1,

    @JvmField
    val expanded: Boolean = true,

    @JvmField
    val height: Int = 0,

    @JvmField
    val pinnedWidgetHeight: Int = 0,

    @JvmField
    val pinned: Boolean = false
)
