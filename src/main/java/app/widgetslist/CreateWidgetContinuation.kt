/*
 * Adds a widget of the given type through the view model's repository and copies each job state
 * the add flow emits into the UI state's createWidgetJob.
 */
package app.widgetslist

import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import com.daldatia.feature.root.widgetslist.viewmodel.WidgetsListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class CreateWidgetContinuation(
    private val viewModel: WidgetsListViewModel,
    private val widget: WidgetType
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.widgetRepository.addWidget(
            widget = WidgetEntity(
                widgetType = widget
            )
        ).collectLatest { job ->
            viewModel.uiState.update {
                // update retries the copy if the state changed meanwhile, so concurrent UI-state
                // edits are not lost.
                it.copy(createWidgetJob = job)
            }
        }
    }
}
