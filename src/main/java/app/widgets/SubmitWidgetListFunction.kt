/*
 * Passes the reordered list of widget entries to the reorder-completed routine, launched on the IO
 * dispatcher in the main widgets view model's scope.
 */
package app.widgets

import androidx.lifecycle.viewModelScope
import app.widget.WidgetEntry
import app.widgets.viewmodel.OnReorderCompletedCoroutine
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitWidgetListFunction(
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
), Function1<List<WidgetEntry>, Unit> {
    override fun invoke(p1: List<WidgetEntry>) {
        val vm = receiver as MainWidgetsViewModel
        // The list is handed over as given, empty or not, and invoke returns before the work runs.
        vm.viewModelScope.launch(Dispatchers.IO) {
            OnReorderCompletedCoroutine(entries = p1, viewModel = vm)
        }
    }
}
