/*
 * Handles an action on a category entry. It records the entry's widget type against the widget's
 * id and notifies the caller, then launches ResetFlagsAfterDelay in the given scope.
 */
package app.prisaza

import androidx.compose.runtime.MutableState
import app.widget.WidgetEntry
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WidgetDropHandler(
    val viewModel: PinnedWidgetViewModel,
    val category: WidgetEntry,
    val onCategorySelected: (WidgetEntry) -> Unit,
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val refreshState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val widget = category.widget
        viewModel.setWidgetType(widget.widgetId.toInt(), widget.widgetType)
        onCategorySelected(category)
        // launch returns at once and the flags change only after the delay. So onCategorySelected
        // still sees the flag values as they were before.
        scope.launch(block = ResetFlagsAfterDelay(loadingState, refreshState))
    }
}
