package gesture.longpress

import androidx.compose.ui.geometry.Offset

/** Receives the press and drag reports of DownAndDragGestureCoroutine. */
interface DragHandler {
    fun onDown()

    fun onUp()

    fun onStart(offset: Offset)

    fun onDrag(offset: Offset)

    fun onStop()

    fun onCancel()
}
