/*
 * Adapts a one-argument callback on widget entries into a Labeled state event on the main widgets
 * view model's event channel. The bound receiver is cast to that view model on each call.
 */
package app.widgets

import app.widget.WidgetEntry
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import main.widgets.WidgetState

class EmitRemovedEventFunction(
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
            val label = p1.icon.label
            // trySend does not suspend, and its result is ignored, so an event the channel cannot
            // take is lost. Entries that are not icon entries send nothing.
            vm.eventChannel.trySend(WidgetState.Labeled(widgetId.toInt(), label))
        }
    }
}
