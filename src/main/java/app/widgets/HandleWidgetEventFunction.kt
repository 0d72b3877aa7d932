/*
 * Handles an entry event. Icon entries are first announced as Selected on the view model's event
 * channel. The delete routine is then launched on the IO dispatcher for every entry, not only icon
 * entries.
 */
package app.widgets

import androidx.lifecycle.viewModelScope
import app.widget.WidgetEntry
import app.widgets.viewmodel.OnDeleteWidgetCoroutine
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import main.widgets.WidgetState

class HandleWidgetEventFunction(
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
            val widgetId = p1.icon.widgetId
            // This is sent before the delete work starts, so listeners see it even if the deletion
            // fails. A channel that cannot take it loses it, since trySend does not suspend.
            vm.eventChannel.trySend(WidgetState.Selected(widgetId.toInt()))
        }

        vm.viewModelScope.launch(Dispatchers.IO) {
            OnDeleteWidgetCoroutine(viewModel = vm, entry = p1)
        }
    }
}
