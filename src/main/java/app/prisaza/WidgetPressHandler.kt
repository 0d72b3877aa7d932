/*
 * Turns a tap at a given offset into a WidgetClickCoroutine launched in the view model's scope.
 * The click work therefore runs independently of the composable that received the tap.
 */
package app.prisaza

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import app.widget.WidgetEntry
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlinx.coroutines.launch

class WidgetPressHandler(
    val viewModel: PinnedWidgetViewModel,
    val entry: WidgetEntry,
    val interactionSource: MutableInteractionSource
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        val widget = entry.widget
        // Each tap starts its own coroutine; rapid taps are neither merged nor cancelled.
        viewModel.viewModelScope.launch(
            block = WidgetClickCoroutine(offset, interactionSource, viewModel, widget)
        )
    }
}
