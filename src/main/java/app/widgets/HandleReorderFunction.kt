/*
 * Finishes a resize. It clears the resizing widget in the main widgets UI state, then saves the
 * new size for the entity's widget id through the size-changed routine on the IO dispatcher.
 */
package app.widgets

import androidx.lifecycle.viewModelScope
import app.widget.model2.WidgetEntity
import app.widgets.viewmodel.OnSizeChangedCoroutine
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HandleReorderFunction(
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
), kotlin.jvm.functions.Function2<WidgetEntity, Int, Unit> {
    override fun invoke(p1: WidgetEntity, p2: Int) {
        val vm = receiver as MainWidgetsViewModel
        val widgetId = p1.widgetId
        // Clear resizing state
        vm.uiState.update {
            it.copy(resizingWidgetId = null)
        }

        vm.viewModelScope.launch(Dispatchers.IO) {
            // The Int argument becomes size, and the widget id is narrowed with toInt.
            OnSizeChangedCoroutine(viewModel = vm, widgetId = widgetId.toInt(), size = p2)
        }
    }
}
