/*
 * Wires one pointer gesture to the drag channel: three callbacks share one velocity tracker, which
 * is reset on start, fed on each move and read on end, and I_2.b receives them with this scope.
 */
package app.mediaplayer

import U0.C_2
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.channels.Channel
import z.I_2
import z.s_2
import z.t_2

public suspend fun PointerInputScope.awaitPointerEventScope(dragChannel: Channel<C_2>) {
    val velocityTracker = VelocityTracker()
    val onDragStart = MotionPointerDownLambda(velocityTracker)
    val onDragEnd = MotionPointerStartLambda(dragChannel, velocityTracker)
    val onDrag = MotionPointerChangeLambda(dragChannel, velocityTracker)
    I_2.b(this, t_2(onDragStart, onDrag, s_2.e, onDragEnd, null))
}
