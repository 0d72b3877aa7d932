/*
 * Hands a selected widget entity to the ghost-card dismiss routine, run in the main widgets view
 * model's scope on the IO dispatcher.
 */
package app.widgets

import androidx.lifecycle.viewModelScope
import app.widget.model2.WidgetEntity
import app.widgets.viewmodel.OnGhostCardDismissCoroutine
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HandleAppSelectedFunction(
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
), kotlin.jvm.functions.Function1<WidgetEntity, Unit> {
    override fun invoke(p1: WidgetEntity) {
        val vm = receiver as MainWidgetsViewModel
        // The work is cancelled if the view model's scope is cleared, and invoke returns without
        // waiting for it.
        vm.viewModelScope.launch(Dispatchers.IO) {
            OnGhostCardDismissCoroutine(viewModel = vm, app = p1)
        }
    }
}
