/*
 * Callback for a widget entry. For icon entries it starts the toggle-expand routine with isPinned
 * set to true on the IO dispatcher. For every entry it then records the entry's key as the
 * resizing widget in the main widgets UI state.
 */
package app.widgets

import androidx.lifecycle.viewModelScope
import app.widget.WidgetEntry
import app.widgets.viewmodel.OnToggleExpandCoroutine
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HandleAppEventFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), kotlin.jvm.functions.Function1<WidgetEntry, Unit> {
    override fun invoke(p1: WidgetEntry) {
        val vm = receiver as MainWidgetsViewModel
        if (p1 is WidgetEntry.IconWidgetEntry) {
            val appView = p1.icon
            vm.viewModelScope.launch(Dispatchers.IO) {
                OnToggleExpandCoroutine(app = appView, viewModel = vm, isPinned = true)
            }
        }
        // This update runs at once on the calling thread and does not wait for the launched
        // coroutine. It applies to non-icon entries too.
        vm.uiState.update {
            it.copy(
                resizingWidgetId = p1.key
            )
        }
    }
}
