/*
 * Implements MotionLayout.i_2 with empty bodies in all four overridden methods, so any call to
 * them does nothing.
 */
package app.onboarding5

import androidx.constraintlayout.motion.widget.MotionLayout

internal class MotionTransitionListener : MotionLayout.i_2 {
    override fun a(motionLayout: MotionLayout) {}

    override fun b(motionLayout: MotionLayout) {}

    override fun c(motionLayout: MotionLayout) {}

    override fun d(layout: MotionLayout?) {}
}
