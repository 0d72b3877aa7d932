/*
 * Applies pending feed changes, then requests the widget's items page using the returned value
 * plus one.
 */
package app.ui5

import app.feed.data.FeedItemRepository
import app.widget.model.WidgetType

class TogglePinWidgetUseCase(
    private val repository: FeedItemRepository
) {
    suspend fun togglePin(appWidgetId: Int, pinned: Boolean, widgetType: WidgetType) {
        val v = repository.applyChanges()
        repository.fetchItemsPage(appWidgetId, pinned, widgetType, v + 1)
    }
}
