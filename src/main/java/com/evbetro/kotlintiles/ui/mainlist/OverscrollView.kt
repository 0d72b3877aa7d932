/*
 * Wraps a single child in a frame that lets the user pull it down and fires a pull-down action
 * when the pull is held past a distance or released after that hold. Touches go through
 * handlePullTouch from both interception and onTouchEvent, which moves the child by half the
 * finger travel and posts or cancels a delayed action. Translation is always pullOffset plus
 * restOffset, applied at once while dragging or through the spring on release. The pull only
 * starts when the child cannot scroll further up.
 */
package com.evbetro.kotlintiles.ui.mainlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class OverscrollView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Compared against the raw finger travel, not the halved translation, so the action point is
     * 300 px of finger movement.
     */
    val PULLDOWN_ACTION_DISTANCE = 300
    private var centerChildVertically = true
    private var springAnimation: SpringAnimation? = null
    private var pullOffset = 0f
    private val viewConfiguration by lazy { ViewConfiguration.get(context) }

    // Fires the pull-down action once the pull has been held past the action distance
    private val resetRunnable = Runnable { completePulldown(true) }

    fun setOnPulldownActionListener(listener: (dismissOnActionFiredOnly: Boolean) -> Any?) {
        pulldownActionListener = listener
    }

    /**
     * Defaults to a no-op, so pulls work without a listener registered.
     */
    private var pulldownActionListener: (dismissOnActionFiredOnly: Boolean) -> Any? = {}
    private var restOffset = 0f
    var pullingDown = false
    private var longPressPosted = false
    private var actionFired = false
    var initialY: Float = 0f
    /**
     * Removing the runnable first keeps the action from firing twice; actionFired makes later
     * moves return early until the next ACTION_DOWN, and the child springs back to rest after 100
     * ms.
     */
    private fun completePulldown(dismiss: Boolean) {
        removeCallbacks(resetRunnable)
        actionFired = true
        pulldownActionListener(dismiss)
        pullOffset = 0f
        postDelayed({ applyTranslation(false) }, 100)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        val viewsOnScreen = childCount
        // Only one child is allowed because translation, the spring and the scroll check all
        // target child 0.
        if (viewsOnScreen > 0) {
            throw IllegalStateException("OverscrollView already has one child view")
        }
        super.addView(child, index, params)
        child?.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            restOffset = if (centerChildVertically) (height - view.height) / 2f else 0f
            applyTranslation(true)
        }
        // A non-bouncy, fairly stiff spring settles the child without overshoot when translation
        // is animated.
        springAnimation = SpringAnimation(child, DynamicAnimation.TRANSLATION_Y).apply {
            spring = SpringForce().apply {
                dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
                stiffness = 1000f
            }
        }
    }

    private fun handlePullTouch(event: MotionEvent?): Boolean {
        // While the child can still scroll up, the touch is left to it and no pull state changes.
        if (childCount != 0 && getChildAt(0).canScrollVertically(-1)) return false
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialY = event.rawY
                pullingDown = false
                actionFired = false
                longPressPosted = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (actionFired) return true
                val delta = event.rawY - initialY
                // With a scaled touch slop of 16 px, the pull begins after 8 px of downward
                // travel.
                if (!pullingDown && delta >= viewConfiguration.scaledTouchSlop / 2) {
                    // Fingers must physically drag the provided distance before this container
                    // will intercept the pulling down gesture
                    requestDisallowInterceptTouchEvent(true)
                    pullingDown = true
                }
                if (pullingDown && delta > 0) {
                    // Halving gives resistance: 200 px of finger travel moves the child 100 px.
                    pullOffset = delta / 2
                    applyTranslation(true)
                }

                // Past the distance the action is scheduled after the long-press timeout; dropping
                // back below cancels it.
                if (delta > PULLDOWN_ACTION_DISTANCE) {
                    if (!longPressPosted) {
                        postDelayed(resetRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                        longPressPosted = true
                    }
                } else if (longPressPosted) {
                    removeCallbacks(resetRunnable)
                    longPressPosted = false
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                pullingDown = false
                // Releasing after the hold was scheduled but before it fired still triggers the
                // action, with dismiss false instead of true.
                val fireAction = event.action == MotionEvent.ACTION_UP && longPressPosted && !actionFired
                if (fireAction) {
                    completePulldown(false)
                } else {
                    pullOffset = 0f
                    applyTranslation(false)
                }
            }
        }
        return pullingDown
    }

    private fun applyTranslation(immediate: Boolean) {
        val offset = pullOffset.plus(restOffset)
        when {
            immediate -> {
                springAnimation?.apply {
                    cancel()
                }
                getChildAt(0)?.apply {
                    translationY = offset
                }
            }
            else -> {
                springAnimation?.apply {
                    animateToFinalPosition(offset)
                }
            }
        }
    }

    /**
     * Once a pull has started, interception stays on even when handlePullTouch returns false, such
     * as after the action has fired.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = when {
        handlePullTouch(ev) -> true
        pullingDown -> true
        else -> super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean = handlePullTouch(event)

    fun setCenterChildVertically(center: Boolean) {
        this.centerChildVertically = center
        // Reapplies the current restOffset only; the new centering takes effect when the child's
        // next layout change recomputes it.
        applyTranslation(true)
    }
}
