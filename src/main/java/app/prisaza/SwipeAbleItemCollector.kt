/*
 * Collecting a snapshotFlow suspends until the caller's coroutine is cancelled, and each emitted
 * offset overwrites the direction state.
 */
package app.prisaza

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

// Publishes the swipe direction once the offset passes 40% of the available width.
suspend fun SwipeAbleItemCollector(
    swipeState: SwipeState,
    swipeThreshold: Float,
    swipeDirectionState: MutableState<SwipeDirection?>
) {
    snapshotFlow { swipeState.offset.value }.collect { offset ->
        val activationThreshold = swipeThreshold * 0.4f
        // With a width of 1000f the threshold is 400f. An offset of 450f gives StartToEnd, -450f
        // gives EndToStart, and anything in [-400f, 400f] resets the direction to null.
        swipeDirectionState.value = when {
            offset > activationThreshold  -> SwipeDirection.StartToEnd
            offset < -activationThreshold -> SwipeDirection.EndToStart
            else                          -> null
        }
    }
}
