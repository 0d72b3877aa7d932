/*
 * Adapts the onDrag callback of detectDragGestures to DragHandler by forwarding only the per-event
 * offset and ignoring the PointerInputChange.
 */
package gesture.longpress

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class DragUpdateHandler(
    private val dragHandler: DragHandler
) : Function2<PointerInputChange, Offset, Unit> {
    override operator fun invoke(change: PointerInputChange, offset: Offset) {
        dragHandler.onDrag(offset)
    }
}
