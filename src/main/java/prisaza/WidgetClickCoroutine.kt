/*
 * Marks a widget as pressed, sends it to the view model's widgetClicks, then emits a release. The
 * release wraps the press event, so the two events form a pair.
 */
package prisaza

import app.widget.model2.WidgetEntity
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import interaction.InteractionEmitter
import interaction.PressEvent
import interaction.ReleaseEvent

class WidgetClickCoroutine(
    private val widgetId: Long,
    private val callback: InteractionEmitter,
    private val viewModel: PinnedWidgetViewModel,
    private val widget: WidgetEntity
) {
    suspend fun run() {
        val selectState = PressEvent(widgetId)
        callback.emit(selectState)

        // the press is released only after the click has been handed on
        viewModel.widgetClicks.send(widget)
        // The release is built from the press event, not from the id alone.
        val cancelState = ReleaseEvent(selectState)
        callback.emit(cancelState)
    }
}
