/*
 * Immutable screen state: widget entries, widget entities, and the id being resized, null when
 * none.
 */
package app.bratavex

import app.widget.WidgetEntry
import app.widget.model2.WidgetEntity

data class PrisaZaUiState(
    val widgets: List<WidgetEntry> = emptyList(),
    val resizingWidgetId: String? = null,
    val widgetEntity: List<WidgetEntity> = emptyList()
)
