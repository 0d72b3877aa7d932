package app.widgets.viewmodel

import app.widget.model2.WidgetEntity
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel

/**
 * Stores whether the widget is expanded in the repository as its enabled flag, keyed by the widget
 * id converted to Int.
 */
class OnToggleExpandCoroutine(private val widget: WidgetEntity,
                              private val viewModel: MainWidgetsViewModel,
                              private val expanded: Boolean) {
    suspend operator fun invoke() {
        viewModel.widgetRepository.setItemEnabled(widget.widgetId.toInt(), expanded)
    }
}
