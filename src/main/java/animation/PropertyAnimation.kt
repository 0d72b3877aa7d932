package animation

import android.view.View
import android.view.animation.AnimationUtils
import app.animation.Geometry
import app.animation.SpringAnimation
import kotlin.math.abs

/**
 * Moves a view along one axis (Geometry.HORIZONTAL: translationX, VERTICAL: translationY) with a
 * spring: setting position starts the spring from where the view is, with the speed it has, and
 * each animation frame puts the view where the spring is until it comes to rest there.
 */
class PropertyAnimation(private val view: View, private val axis: Int) {
    var spring = SpringAnimation()

    private var start = 0f
    private var startVelocity = 0f
    private var velocity = 0f
    private var startTime = 0L

    var position: Float = 0f
        set(value) {
            field = value
            start = current
            startVelocity = velocity
            startTime = AnimationUtils.currentAnimationTimeMillis()
            spring.finalPosition = value.toDouble()
            view.removeCallbacks(frame)
            view.postOnAnimation(frame)
        }

    private var current: Float
        get() = if (axis == Geometry.HORIZONTAL) view.translationX else view.translationY
        set(value) {
            if (axis == Geometry.HORIZONTAL) view.translationX = value else view.translationY = value
        }

    private val frame = object : Runnable {
        override fun run() {
            val elapsed = AnimationUtils.currentAnimationTimeMillis() - startTime
            val state = spring.computeState(start.toDouble(), startVelocity.toDouble(), elapsed)
            if (abs(state.x - position) < 0.5f && abs(state.y) < 0.5f) {
                current = position
                velocity = 0f
            } else {
                current = state.x
                velocity = state.y
                view.postOnAnimation(this)
            }
        }
    }
}
