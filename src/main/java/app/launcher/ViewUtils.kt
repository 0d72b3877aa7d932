/*
 * View helpers that compare screen positions and touches with a view's bounds, run alpha fade
 * animations, and replace a view's top margin.
 */
package app.launcher

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import animation.SwitchInterpolator

fun View.getEdgePosition(edge: Edge): Int {
    val loc = IntArray(2)
    getLocationOnScreen(loc)

    // getLocationOnScreen fills x, then y. For example, a view at y=100 with height 50 gives
    // BOTTOM 150.
    return when (edge) {
        Edge.TOP -> loc[1]
        Edge.RIGHT -> loc[0] + width
        Edge.BOTTOM -> loc[1] + height
        Edge.LEFT -> loc[0]
    }
}

fun View.containsRawY(event: MotionEvent): Boolean {
    val rawY = event.rawY
    val loc = IntArray(2)
    getLocationOnScreen(loc)
    val viewY = loc[1]
    // Both bounds are strict, so a touch exactly on the top or bottom edge counts as outside. rawY
    // is in screen coordinates, the same as loc.
    return viewY < rawY && viewY + height > rawY
}

fun View.isTouchAboveView(event: MotionEvent): Boolean {
    val rawY = event.rawY
    val loc = IntArray(2)
    getLocationOnScreen(loc)
    val viewY = loc[1]
    return viewY > rawY
}

fun View.fadeInDelayed() {
    val animation = AlphaAnimation(0f, 1f)
    animation.duration = 1000
    // Fading in begins after a 500 ms offset and lasts one second.
    animation.startOffset = 500
    startAnimation(animation)
}

fun View.fadeIn() {
    val animation = AlphaAnimation(0f, 1f)
    animation.duration = 1000
    animation.interpolator = SwitchInterpolator()
    animation.setAnimationListener(null)
    startAnimation(animation)
}

fun View.fadeOut(listener: Animation.AnimationListener) {
    val animation = AlphaAnimation(1f, 0f)
    animation.duration = 800
    animation.interpolator = SwitchInterpolator()
    animation.setAnimationListener(listener)
    startAnimation(animation)
}

fun setTopMargin(topMargin: Int, view: View) {
    // The other three margins are read back so that only the top changes. Reassigning layoutParams
    // makes the view request a new layout.
    val leftMargin = (view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
    val rightMargin = (view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
    val bottomMargin = (view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0

    val layoutParams = (view.layoutParams as? MarginLayoutParams)
    layoutParams?.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    view.layoutParams = layoutParams
}
