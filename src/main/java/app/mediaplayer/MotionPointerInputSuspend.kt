/*
 * Turns drag-channel events into motion progress in a loop. While dragging, each move adds a delta
 * derived from the swipe setup and the drag offset, clamped to 0..1. After a release, it posts an
 * L_2 with the fling velocity and keeps calling swipeHandler.a() while settling, and a new drag
 * event interrupts settling.
 */
package app.mediaplayer

import M.a0_2
import U0.C_2
import U0.L_2
import U0.M_2
import Y0.l_2
import a1.i_2
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

public suspend fun CoroutineScope.motionPointerInputSuspend(
    swipeHandler: M_2,
    dragChannel: Channel<C_2>
) {
    // True after a release event and until a new drag event arrives; settling is checked only
    // while it is set.
    var isTouchUp = false
    // Holds an event taken early by tryReceive; null means the next pass suspends on receive.
    var dragState: C_2? = null
    while (coroutineContext.isActive) {
        var isSettling = false
        if (isTouchUp) {
            val transition = swipeHandler.a.n
            val progress = swipeHandler.b.c()
            val onSwipe = transition.g
            // There is no settling when onSwipe.i is 3; with an l_2 spring, settling lasts until
            // spring.b() is true, otherwise only while progress is strictly between 0 and 1.
            isSettling = if (onSwipe.i != 3) {
                val spring = onSwipe.c
                if (spring is l_2) {
                    !spring.b()
                } else {
                    0.0f < progress && progress < 1.0f
                }
            } else {
                false
            }
        }
        if (isSettling) {
            // Keep moving the progress after the finger was lifted
            swipeHandler.a()
        } else {
            // Suspends here when nothing was buffered; ensureActive then ends the loop if it was
            // cancelled while waiting.
            val current = dragState ?: dragChannel.receive()
            coroutineContext.ensureActive()
            isTouchUp = !current.a
            if (isTouchUp) {
                a0_2.a(currentCoroutineContext()).i(L_2(swipeHandler, current.c))
            } else {
                val measurer = swipeHandler.a
                val transition = measurer.n
                val motionProgress = swipeHandler.b
                val progress = motionProgress.c()
                val root = measurer.c
                val width = root.t()
                val height = root.n()
                val dragX = current.b.x
                val dragY = current.b.y
                val widgets = transition.b
                val iterator = widgets.values.iterator()
                val firstWidget = if (iterator.hasNext()) iterator.next() else null
                val onSwipe = transition.g
                val delta = if (onSwipe != null && firstWidget != null) {
                    val anchorId = onSwipe.a
                    if (anchorId == null) {
                        // The direction entry picks the axis: a nonzero x component counts only
                        // horizontal drag, otherwise only vertical drag counts.
                        val direction = i_2.b_2.v[onSwipe.d]
                        val size = firstWidget.i
                        val directionX = direction[0]
                        (if (directionX != 0.0f) abs(directionX) * dragX else abs(direction[1]) * dragY) /
                            size * transition.g.e
                    } else {
                        val anchor = widgets[anchorId]
                        val swipe = transition.g
                        val direction = i_2.b_2.v[swipe.d]
                        val side = i_2.b_2.q[swipe.b]
                        val anchorMovement = FloatArray(2)
                        anchor.a(width, height, progress, transition)
                        anchor.d.i(progress, side[0], side[1], anchorMovement)
                        val directionX = direction[0]
                        val dragDistance: Float
                        val anchorDistance: Float
                        if (directionX != 0.0f) {
                            dragDistance = abs(directionX) * dragX
                            anchorDistance = anchorMovement[0]
                        } else {
                            dragDistance = abs(direction[1]) * dragY
                            anchorDistance = anchorMovement[1]
                        }
                        // Example: a 30 px drag against an anchor distance of 300 with e = 1 gives
                        // a delta of 0.1.
                        dragDistance / anchorDistance * transition.g.e
                    }
                } else {
                    // Without swipe data, dragging up advances progress: dragY -50 over a size of
                    // 500 gives 0.1; with no widget, each move adds 1.0.
                    if (firstWidget != null) -dragY / firstWidget.i else 1.0f
                }
                // Example: progress 0.95 plus 0.1 gives 1.05, which is stored as 1.0.
                motionProgress.d((motionProgress.c() + delta).coerceIn(0.0f, 1.0f))
            }
            dragState = null
        }
        // Non-suspending check; a received event replaces any buffered one, and only a drag event
        // ends settling, so a release waits until settling finishes.
        val result = dragChannel.tryReceive()
        if (result.isSuccess) {
            val next = result.getOrThrow()
            dragState = next
            if (next.a) {
                isTouchUp = false
            }
        }
    }
}
