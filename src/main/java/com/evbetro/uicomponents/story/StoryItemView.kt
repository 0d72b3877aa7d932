/*
 * Builds one story progress bar, whose filled part grows horizontally over an empty part for a set
 * duration. The constructor inflates the layout, finds its three views and colours the filled and
 * empty parts. Each call to start creates a fresh animation and reports its start and end to the
 * callback. The duration is read when start runs, but the callback is read only when each event
 * fires. PausableScaleAnimation can hold progress still by shifting its start time.
 */
package com.evbetro.uicomponents.story

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import databinding.StoryItemBinding

/** a single story progress bar */
class StoryItemView(
    context: Context,
    filledColor: Int,
    emptyColor: Int
) : FrameLayout(context, null) {
    /**
     * Each start replaces this value, and ProgressItemListener cancels it when rewinding.
     */
    internal var progressAnimation: PausableScaleAnimation? = null

    private var callback: StoryItemListener? = null

    interface StoryItemListener {
        fun onStart()
        fun onEnd()
    }

    /** this is how long a story takes */
    private var duration = 2000L

    /** view binding of the progress layout */
    internal val binding: StoryItemBinding

    /** inflate the progress layout and colour it with the requested colours */
    init {
        val root = LayoutInflater.from(context).inflate(2131558894, this, false)
        addView(root)
        // the id of the first view that could not be found
        var missingId = 2131362779
        val progressFrame: View? = ViewBindings.findChildViewById<View>(root, 2131362779)
        var progressEmpty: View? = null
        var storyProgress: View? = null
        if (progressFrame != null) {
            missingId = 2131363481
            progressEmpty = ViewBindings.findChildViewById<View>(root, 2131363481)
            if (progressEmpty != null) {
                missingId = 2131363484
                storyProgress = ViewBindings.findChildViewById<View>(root, 2131363484)
            }
        }
        if (progressFrame == null || progressEmpty == null || storyProgress == null) {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // the layout root is a CardView
        root as CardView
        binding = StoryItemBinding(progressFrame, progressEmpty, storyProgress)
        progressEmpty.setBackgroundColor(emptyColor)
        storyProgress.setBackgroundColor(filledColor)
    }

    fun setCallback(callback: StoryItemListener) {
        this.callback = callback
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /** start the animation */
    private fun runProgressAnimation() {
        // X scales from 0 to 1 while Y stays at 1, pivoted at the left edge, so the bar fills from
        // left to right.
        progressAnimation = PausableScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f)

        progressAnimation?.duration = duration
        progressAnimation?.interpolator = LinearInterpolator()
        progressAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.storyProgress.visibility = View.VISIBLE
                callback?.onStart()
            }

            override fun onAnimationEnd(animation: Animation) {
                callback?.onEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // fillAfter keeps the bar full after the animation ends instead of letting it snap back to
        // empty.
        progressAnimation?.fillAfter = true
        binding.storyProgress.startAnimation(progressAnimation)
    }

    fun start() {
        runProgressAnimation()
    }

    inner class PausableScaleAnimation(fromXScale: Float, toXScale: Float, fromYScale: Float, toYScale: Float, pivotXType: Int, pivotXValue: Float, pivotYType: Int, pivotYValue: Float) : ScaleAnimation(
        fromXScale,
        toXScale,
        fromYScale,
        toYScale,
        pivotXType,
        pivotXValue,
        pivotYType,
        pivotYValue
    ) {
        private var pauseOffset: Long = 0
        private var paused: Boolean = false

        public override fun getTransformation(currentTime: Long, outTransformation: Transformation, scale: Float): Boolean {
            // On the first paused frame the elapsed time is stored. Each later paused frame moves
            // startTime so that the same elapsed time remains, which freezes the bar. For example,
            // when paused 500 ms in, a frame at time 900 sets startTime to 400.
            if (paused && pauseOffset == 0L) {
                pauseOffset = currentTime - startTime
            }

            if (paused) {
                startTime = currentTime - pauseOffset
            }

            return super.getTransformation(currentTime, outTransformation, scale)
        }
    }
}
