/*
 * Handles choosing a widget inside a category. It asks the view model to refresh and starts a
 * SizeChangedCoroutine for the widget id and intValue. It then makes this widget the only selected
 * one, schedules a loading flag flip after 500 ms, and finally notifies the caller.
 */
package app.prisaza

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.widget.WidgetEntry
import app.widget.model2.WidgetEntity
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WidgetSelectedHandler(
    val viewModel: PinnedWidgetViewModel,
    val scope: CoroutineScope,
    val onSelected: Function1<WidgetEntry, Unit>,
    val category: WidgetEntry,
    val loadingState: MutableState<Boolean>
) : Function2<WidgetEntity, Int, Unit> {
    override fun invoke(widget: WidgetEntity, intValue: Int) {
        val widgetId = widget.widgetId.toInt()
        viewModel.refresh()
        // Launched in the view model's scope with Zk.X_2.c as its context, so it runs apart from
        // the scope used further down.
        viewModel.viewModelScope.launch(
            Zk.X_2.c,
            block = SizeChangedCoroutine(
                viewModel,
                widgetId,
                intValue
            )
        )
        // selectedWidgets is replaced with a one-element list, so any earlier selection is
        // dropped.
        val stateFlow2 = viewModel.widgetsState
        // retry until the state is replaced without a concurrent update in between
        do {
            val canonical = stateFlow2.value
        } while (!stateFlow2.compareAndSet(canonical, canonical.copy(selectedWidgets = listOf(widget))))
        // ToggleAfterShortDelay inverts loadingState rather than clearing it, so the flag ends up
        // false only if it was true when the delay ends.
        scope.launch(block = ToggleAfterShortDelay(loadingState))
        onSelected(category)
    }
}
