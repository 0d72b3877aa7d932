/*
 * On a move event, calls onReorder(0) on the list state, then moves the entry at from.index to
 * to.index in a copy of the widget list.
 */
package app.prisaza

import androidx.compose.runtime.MutableState
import app.clock.MoveEvent
import app.widget.WidgetEntry

class WidgetReorderCallback(
    private val listState: ListStateHolder,
    private val widgetsState: MutableState<List<WidgetEntry>>,
) : Function2<MoveEvent, MoveEvent, Unit> {
    override fun invoke(from: MoveEvent, to: MoveEvent) {
        listState.onReorder(0)
        val list = widgetsState.value.toMutableList()
        // Removal happens before insertion, so [A, B, C] moved from 0 to 2 becomes [B, C, A].
        // Out-of-range indices throw.
        list.add(to.index, list.removeAt(from.index))
        // Assigning a new list, rather than editing the old one in place, is what changes the
        // state value.
        widgetsState.value = list
    }
}
