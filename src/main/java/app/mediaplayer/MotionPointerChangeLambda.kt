/*
 * Drag-move callback: records each pointer position and time in the shared velocity tracker, then
 * queues the drag delta on the channel.
 */
package app.mediaplayer

import U0.C_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.channels.Channel

class MotionPointerChangeLambda(
    private val dragChannel: Channel<C_2>,
    private val velocityTracker: VelocityTracker
) : Function2<PointerInputChange, Offset, Unit> {
    override operator fun invoke(change: PointerInputChange, dragAmount: Offset) {
        velocityTracker.addPosition(change.uptimeMillis, change.position)
        // The send never suspends; true marks an ongoing drag, and the velocity stays zero until
        // release.
        dragChannel.trySend(C_2(dragAmount, Velocity.Zero, true))
    }
}
