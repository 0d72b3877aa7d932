/*
 * Removes the widget behind the given entry from the widget repository.
 */
package app.widgets.viewmodel

import app.widget.WidgetEntry
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel

class OnDeleteWidgetCoroutine(private val viewModel: MainWidgetsViewModel, private val item: WidgetEntry) {
    suspend operator fun invoke() {
        viewModel.widgetRepository.removeItem(item.widget)
    }
}
