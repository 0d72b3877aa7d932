/*
 * Stores a new widget order taken from the list's position: the repository gets PinnedWidgetOrder
 * rows, and the view model state gets matching WidgetEntity values. Both lists use the index as
 * pinnedOrder, so with three items the third gets 2. The repository is written before the UI state
 * is replaced.
 */
package prisaza

import app.widget.WidgetEntry
import app.widget.model.PinnedWidgetOrder
import app.widget.model2.WidgetEntity
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlinx.coroutines.flow.update

class ApplyReorderCoroutine(
    private val viewModel: PinnedWidgetViewModel,
    private val items: List<WidgetEntry>
) {
    suspend fun run() {
        // keep local list aligned
        val newEntities = mutableListOf<WidgetEntity>()
        items.forEachIndexed { idx, item ->
            newEntities.add(
                WidgetEntity(
                    widgetType = item.widget.widgetType,
                    widgetId = item.widget.widgetId,
                    pinnedOrder = idx
                )
            )
        }

        val orders = items.mapIndexed { idx, item ->
            PinnedWidgetOrder(
                widgetType = item.widget.widgetType,
                widgetId = item.widget.widgetId,
                pinnedOrder = idx
            )
        }

        // This suspends until the repository call returns, so the state below is updated only
        // after it.
        viewModel.applyReorderUseCase.repository.applyChanges(orders)

        viewModel.uiState.update { state ->
            state.copy(widgetEntity = newEntities)
        }
    }
}
