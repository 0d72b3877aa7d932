/*
 * Drag-start callback that clears the shared velocity tracker, so each gesture's velocity ignores
 * earlier samples.
 */
package app.mediaplayer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker

class MotionPointerDownLambda(
    private val velocityTracker: VelocityTracker
) : Function1<Offset, Unit> {
    override operator fun invoke(p1: Offset) {
        velocityTracker.resetTracking()
    }
}
