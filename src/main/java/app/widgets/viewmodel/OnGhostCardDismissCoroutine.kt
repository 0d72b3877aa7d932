/*
 * Removes a dismissed widget's record from the widget repository, taking the entity directly
 * rather than from an entry.
 */
package app.widgets.viewmodel

import app.widget.model2.WidgetEntity
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel

class OnGhostCardDismissCoroutine(private val viewModel: MainWidgetsViewModel, private val widget: WidgetEntity) {
    suspend operator fun invoke() {
        viewModel.widgetRepository.removeItem(widget)
    }
}
