/*
 * Passes a widget entity and a pin flag to the toggle-expand routine, launched on the IO
 * dispatcher in the main widgets view model's scope.
 */
package app.widgets

import androidx.lifecycle.viewModelScope
import app.widget.model2.WidgetEntity
import app.widgets.viewmodel.OnToggleExpandCoroutine
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HandlePinnedFunction(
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
), kotlin.jvm.functions.Function2<WidgetEntity, Boolean, Unit> {
    override fun invoke(p1: WidgetEntity, p2: Boolean) {
        val vm = receiver as MainWidgetsViewModel
        vm.viewModelScope.launch(Dispatchers.IO) {
            // The caller's Boolean goes through as isPinned unchanged, whereas
            // HandleAppEventFunction always passes true.
            OnToggleExpandCoroutine(app = p1, viewModel = vm, isPinned = p2)
        }
    }
}
