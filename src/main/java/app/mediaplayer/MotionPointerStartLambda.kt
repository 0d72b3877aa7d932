/*
 * Drag-end callback: reads the shared tracker's velocity with an effectively unbounded maximum and
 * sends a release event that carries that velocity and a zero drag.
 */
package app.mediaplayer

import U0.C_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.channels.Channel

class MotionPointerStartLambda(
    private val dragChannel: Channel<C_2>,
    private val velocityTracker: VelocityTracker
) : Function0<Unit> {
    override operator fun invoke() {
        val velocity = velocityTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
        dragChannel.trySend(C_2(Offset.Zero, velocity, false))
    }
}
