/*
 * When invoked, hands the current widget list to the view model's applyReorderCoroutine on
 * Dispatchers.Default within viewModelScope, then calls onRefreshDone.
 */
package app.prisaza

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.widget.WidgetEntry
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WidgetsRefreshAction(
    private val viewModel: PinnedWidgetViewModel,
    private val widgetsState: MutableState<List<WidgetEntry>>,
    private val onRefreshDone: () -> Unit,
) : Function2<Int, Int, Unit> {
    override fun invoke(from: Int, to: Int) {
        // The list is read before launching, so the coroutine gets the list held at this call even
        // if the state is reassigned later.
        val current = widgetsState.value
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.applyReorderCoroutine(current)
        }
        // This runs right after the launch and does not wait for the coroutine to finish.
        onRefreshDone()
    }
}
