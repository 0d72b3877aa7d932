/*
 * Installs tap detection on a pointer input scope. Each detected tap goes to a WidgetPressHandler
 * built from the captured view model, entry and interaction source.
 */
package app.prisaza

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.input.pointer.PointerInputScope
import app.widget.WidgetEntry
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

class PinnedWidgetClickSuspend(
    val viewModel: PinnedWidgetViewModel,
    val category: WidgetEntry,
    val interactionSource: MutableInteractionSource
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps listening for gestures until its scope is cancelled, so this
        // call does not return after a single tap.
        scope.detectTapGestures(onTap = WidgetPressHandler(viewModel, category, interactionSource))
    }
}
