/*
 * Runs two pointer-input coroutines side by side on one PointerInputScope, and both feed the same
 * DragHandler. One reports each press and its release, and the other reports drag start, movement,
 * end and cancel. invoke launches both with UNDISPATCHED, so each begins listening before invoke
 * returns. Only the drag job is returned, so cancelling that job leaves the press coroutine
 * running until coroutineScope itself is cancelled.
 */
package gesture.longpress

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownAndDragGestureCoroutine(
    private val pointerInputScope: PointerInputScope,
    private val dragHandler: DragHandler
) {
    operator fun invoke(coroutineScope: CoroutineScope): Job {
        // Reports each press and its release.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            PressStep(pointerInputScope, dragHandler).run()
        }
        // Reports the drags that follow a press.
        return coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            DragStep(pointerInputScope, dragHandler).run()
        }
    }

    class PressStep(
        private val pointerInputScope: PointerInputScope,
        private val dragHandler: DragHandler
    ) {
        suspend fun run() {
            pointerInputScope.awaitEachGesture {
                // awaitEachGesture reruns this block for every gesture, so each onDown is paired
                // with one onUp. The only exception is cancellation during the wait loop, in which
                // case onUp is skipped.
                val down = awaitFirstDown()
                dragHandler.onDown()
                // Wait until the pointer that went down is no longer pressed.
                do {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                } while (event.changes.any { it.id == down.id && it.pressed })
                dragHandler.onUp()
            }
        }
    }

    class DragStep(
        private val pointerInputScope: PointerInputScope,
        private val dragHandler: DragHandler
    ) {
        suspend fun run() {
            pointerInputScope.detectDragGestures(
                onDragStart = { dragHandler.onStart(it) },
                onDragEnd = { dragHandler.onStop() },
                onDragCancel = { dragHandler.onCancel() },
                onDrag = DragUpdateHandler(dragHandler)
            )
        }
    }
}
