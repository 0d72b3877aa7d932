/*
 * Each nested class is a suspend lambda object. forEachGesture reruns DelayedFlagSetter once per
 * gesture, and DelayedFlagSetter blocks in PressWatcher until every pointer lifts, then waits and
 * writes StateHolder.visible.
 */
package app.ui6

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.delay

// Clears the flag while a pointer is pressed and sets it again 500 ms after release.
class DisallowNestedScrollingLambda : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.forEachGesture(DelayedFlagSetter())
    }

    class DelayedFlagSetter : suspend (PointerInputScope) -> Unit {
        override suspend fun invoke(scope: PointerInputScope) {
            scope.awaitPointerEventScope(PressWatcher())
            delay(500L)
            StateHolder.visible.value = true
        }

        class PressWatcher : suspend (AwaitPointerEventScope) -> Unit {
            override suspend fun invoke(scope: AwaitPointerEventScope) = watch(scope)

            // awaitPointerEvent may only be called with the scope as receiver.
            private val watch: suspend AwaitPointerEventScope.() -> Unit = {
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    // The flag is cleared on every event, including the release that ends the
                    // loop, so it stays false until the delay finishes.
                    StateHolder.visible.value = false
                    // The loop exits on the first event in which no pointer is still down, such as
                    // the last finger lifting.
                    if (event.changes.none(PointerInputChange::pressed)) break
                }
            }
        }
    }
}
