/*
 * Five-argument callback that pins or unpins a widget entry. It launches the pin routine on the IO
 * dispatcher with the entry, the column, the two size values and the current spot width. When
 * unpinning, it also refreshes the pinned widget view model right away.
 */
package app.widgets

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.widget.WidgetEntry
import app.widgets.viewmodel.OnPinCoroutine
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StateChangeFunction(
    owner: MainWidgetsFragment,
    spaceState: MutableState<Float>
) : Lambda<Unit>(5), Function5<WidgetEntry, Boolean, Float, Float, Float, Unit> {
    val owner: MainWidgetsFragment = owner
    /**
     * A mutable state holder, read at each call, so the latest width is used rather than the width
     * when this object was built.
     */
    val spaceState: MutableState<Float> = spaceState

    override fun invoke(entry: WidgetEntry, isPinned: Boolean, col: Float, colSpan: Float, height: Float) {
        val vm = owner.viewModel
        val spotWidth = spaceState.value  // current value
        // A bound reference, so the pin routine can report available space back to the pinned
        // widget view model.
        val setAvailableSpaceFn = owner.pinnedWidgetViewModel::setContainerAvailableSpace

        vm.viewModelScope.launch(Dispatchers.IO) {
            // Note the argument mapping: height is passed as span and colSpan as space.
            OnPinCoroutine(
                isPinned = isPinned,
                viewModel = vm,
                entry = entry,
                col = col,
                span = height,
                space = colSpan,
                spotWidth = spotWidth,
                setAvailableSpace = setAvailableSpaceFn
            )
        }

        // refresh runs on the caller's thread and does not wait for the launched pin routine to
        // finish.
        if (!isPinned) {
            owner.pinnedWidgetViewModel.refresh()
        }
    }
}
