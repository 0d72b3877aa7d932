package app.widgets.viewmodel

import app.widget.WidgetEntry
import app.widget.model.WidgetOrder
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel

/**
 * Saves the cards' display order to the repository as one batch of order records.
 */
class OnReorderCompletedCoroutine(private val cards: List<WidgetEntry>, private val viewModel: MainWidgetsViewModel) {
    suspend operator fun invoke() {
        //just write items to the database in new order
        val reorderedWidgets = ArrayList<WidgetOrder>(cards.size)
        // Each card's index in the list is its stored order, so the third card gets 2.
        for ((index, card) in cards.withIndex()) {
            reorderedWidgets.add(WidgetOrder(card.widget.widgetType, card.widget.widgetId, index))
        }
        viewModel.widgetRepository.updateItems(reorderedWidgets)
    }
}
