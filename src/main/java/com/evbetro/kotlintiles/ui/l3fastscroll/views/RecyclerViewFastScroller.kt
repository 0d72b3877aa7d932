/*
 * Draws a vertical scrollbar track and thumb for a FastScrollRecyclerView and turns drags on the
 * thumb into section lookups shown in a bubble view. handleTouchEvent starts a drag on a touch
 * over the thumb. updateThumbPosition maps the finger to a 0 to 1 fraction, asks mRv for that
 * fraction's section name, and places both the thumb and the bubble. Thumb alpha is animated
 * through the "thumbAlpha" property name, which ObjectAnimator resolves to setThumbAlpha. An
 * optional auto-hide runnable is reposted when a drag ends. mRv and bubbleView are dereferenced
 * with non-null assertions, so both must be assigned before touch handling or drawing.
 */
package com.evbetro.kotlintiles.ui.l3fastscroll.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ViewActionRunnable
import app.ready.ReadySignal
import app.theme3.ThemeAttrs
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.kotlintiles.R
import fastscroll.AnimatorCallback
import fastscrollview.FastScrollRecyclerView
import interpolator.HideInterpolator
import interpolator.SwitchInterpolator
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class RecyclerViewFastScroller(context: Context, attrs: AttributeSet?) : View(context, attrs, 0),
    ThemeSelectionListener {
    private val trackPaint: Paint
    private val thumbPaint: Paint
    private val trackWidth: Int
    private val edgePadding: Int
    private val thumbPaddingX: Int
    /**
     * Thumb height in pixels; it is subtracted from the track height to get the thumb's travel,
     * and it bounds the hit area below the thumb top.
     */
    val thumbHeight: Int

    private var thumbVisible = false
    private var thumbAnimator: ObjectAnimator? = null
    private var autoHideRunnable: ViewActionRunnable? = null
    private var autoHideEnabled = false
    private var autoHideDelay = 3000
    /**
     * Thumb top relative to the track top, in pixels; onDraw draws nothing while it is negative.
     * Writing this field directly skips the invalidate that the thumbOffsetY setter performs only
     * on a change.
     */
    var mThumbOffsetY: Int = 0
    var thumbOffsetY: Int
        get() = mThumbOffsetY
        set(value) {
            if (mThumbOffsetY != value) {
                mThumbOffsetY = value
                invalidate()
            }
        }
    var mThumbOffsetX: Int = 0

    private val scrollThreshold: Float
    private val viewConfiguration: ViewConfiguration

    var mRv: FastScrollRecyclerView? = null
    var mThumbAlpha: Int = 255

    var currentTheme: Int = 0
    private var colorState1: Int = 0
    private var colorState2: Int = 0
    private var colorState3: Int = 0
    private var colorState4: Int = 0
    /**
     * Distance between the finger and the thumb top, subtracted from later touch positions so the
     * thumb does not jump under the finger; reset to 0 when a gesture ends.
     */
    var mTouchOffsetY: Int = 0
    private var bubbleVisible: Boolean = false
    private var touchDownY: Int = 0
    private var currentTouchY: Int = 0
    private var dragging = false
    private var touchDownX: Int = 0
    private var touchSlopReached: Boolean = false
    private var pagingDragActive: Boolean = false
    private var currentSectionName: String? = ""
    internal var scrollDelta: Int = 0
    private var pagingEnabled: Boolean = false
    var bubbleView: View? = null

    /**
     * Themes 1 to 4 select the colors read in loadAttributes; any other value uses a fixed
     * fallback color.
     */
    override fun onSelected(newTheme: Int) {
        currentTheme = newTheme

        val thumbColor = when (newTheme) {
            1 -> colorState1
            2 -> colorState2
            3 -> colorState3
            4 -> colorState4
            else -> -0x1000000
        }

        thumbPaint.setColor(thumbColor)
        invalidate()
    }

    /**
     * Acts only on a change. It cancels any running bubble fade, then fades in over 200 ms or out
     * over 150 ms.
     */
    fun setBubbleVisible(visible: Boolean) {
        if (bubbleVisible != visible) {
            bubbleVisible = visible
            bubbleView!!.animate().cancel()
            bubbleView!!.animate().alpha(if (visible) 1.0f else 0.0f).setDuration(if (visible) 200L else 150L)
                .setListener(RecyclerViewFastScrollerBubbleListener(visible, this)).start()
        }
    }

    /**
     * Stops the parent from intercepting the rest of the gesture, then adds the movement since
     * startY to the touch offset.
     */
    fun startDrag(startY: Int, y: Int) {
        if (mRv != null && mRv!!.parent != null) {
            mRv!!.parent.requestDisallowInterceptTouchEvent(true)
        }
        dragging = true
        if (pagingEnabled) {
            pagingDragActive = true
            mTouchOffsetY += y - startY
        } else {
            mTouchOffsetY += y - startY
        }
        setBubbleVisible(true)
    }

    /**
     * Returns whether a drag is in progress after this event.
     */
    fun handleTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = x
                touchDownY = y
                currentTouchY = y
                // An ongoing scroll is stopped on touch-down only while the last scrollDelta is
                // below the threshold in pixels.
                if (abs(scrollDelta) < scrollThreshold && (mRv == null
                            || mRv!!.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                ) {
                    mRv?.stopScroll()
                }
                // A touch-down on the thumb starts the drag at once; both y values equal
                // touchDownY here, so startDrag adds nothing to the offset. For a thumb at 480 and
                // a touch at 500, the offset becomes 20.
                if (isOverThumb(touchDownX, currentTouchY)) {
                    mTouchOffsetY = touchDownY - mThumbOffsetY
                    startDrag(touchDownY, currentTouchY)
                    updateThumbPosition(currentTouchY, y)
                    fadeOutThumb()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                currentTouchY = y
                // The latch holds for the rest of the gesture once vertical travel passes the
                // paging slop. A drag can therefore start from a move only while the travel is
                // between the touch slop and the paging slop.
                touchSlopReached = touchSlopReached or (abs((y - touchDownY)) > viewConfiguration.scaledPagingTouchSlop)
                val preventParentScroll = touchSlopReached
                if (!dragging && !preventParentScroll && isOverThumb(touchDownX, currentTouchY)
                    && abs((y - touchDownY)) > viewConfiguration.scaledTouchSlop
                ) {
                    startDrag(touchDownY, currentTouchY)
                    fadeOutThumb()
                }
                // The bubble follows the touch's x inside this view and is pinned to the right
                // screen edge when its current X plus its width passes the display width.
                if (dragging) {
                    updateThumbPosition(currentTouchY, y)
                    val displayWidth = context.resources.displayMetrics.widthPixels.toFloat()
                    val width = bubbleView!!.layoutParams.width.toFloat()
                    val overflowRight = bubbleView!!.getX() - ev.rawX + ev.rawX + width > displayWidth
                    val overflowLeft = bubbleView!!.getX() - ev.rawX + ev.rawX < 0
                    if (overflowRight) {
                        bubbleView!!.setTranslationX(displayWidth - width)
                    } else if (overflowLeft) {
                        bubbleView!!.setTranslationX(ev.x)
                    } else {
                        bubbleView!!.setTranslationX(ev.x)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mRv?.onDragEnd()
                mTouchOffsetY = 0
                touchSlopReached = false
                if (dragging) {
                    dragging = false
                    setBubbleVisible(false)
                    currentSectionName = ""
                    // Brings the thumb back to full alpha over 1000 ms when thumbVisible is false.
                    if (!thumbVisible) {
                        thumbAnimator?.cancel()
                        thumbAnimator = ObjectAnimator.ofInt(this, "thumbAlpha", 255)
                        thumbAnimator?.setInterpolator(SwitchInterpolator())
                        thumbAnimator?.duration = 1000L
                        thumbAnimator?.addListener(AnimatorCallback(this, 0))
                        thumbVisible = true
                        thumbAnimator?.start()
                    }
                    // The auto-hide countdown restarts from the end of each drag.
                    if (autoHideEnabled) {
                        removeCallbacks(autoHideRunnable)
                        postDelayed(autoHideRunnable, autoHideDelay.toLong())
                    } else {
                        removeCallbacks(autoHideRunnable)
                    }
                }
            }
        }
        return dragging
    }

    fun fadeOutThumb() {
        if (thumbAnimator != null) {
            thumbAnimator!!.cancel()
        }
        thumbAnimator = ObjectAnimator.ofInt(this, "thumbAlpha", 0)
        thumbAnimator?.setInterpolator(HideInterpolator())
        thumbAnimator?.duration = 1000L
        thumbAnimator?.start()
    }

    /**
     * Reads attribute indices 0 to 6 of ThemeAttrs.layoutAttrs into pagingEnabled, the four theme
     * colors, autoHideEnabled and autoHideDelay. It then creates the auto-hide runnable, creates
     * the shared ThemeManager if none exists, and applies its current theme.
     */
    fun loadAttributes(attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            ThemeAttrs.layoutAttrs,
            0, 0
        )
        try {
            autoHideEnabled = a.getBoolean(5, false)
            autoHideDelay = a.getInteger(6, 3000)
            colorState3 = a.getColor(
                3,
                671088640
            )
            colorState4 = a.getColor(
                4,
                671088640
            )
            colorState1 = a.getColor(
                1,
                671088640
            )
            colorState2 = a.getColor(
                2,
                671088640
            )
            pagingEnabled = a.getBoolean(0, false)
        } finally {
            // Recycling in finally returns the styled attributes even if a getter throws.
            a.recycle()
        }
        // The runnable is created after the attributes are read, so the first auto-hide post uses
        // the loaded delay.
        autoHideRunnable = ViewActionRunnable(this, 3)
        if (autoHideEnabled) {
            removeCallbacks(autoHideRunnable)
            postDelayed(autoHideRunnable, autoHideDelay.toLong())
        }
        // Lazily create the shared theme manager
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.themeProvider.getTheme())
    }

    /**
     * Converts y to an offset from the thumb top in track coordinates. The hit area reaches 15 px
     * above the thumb and thumbHeight below it, with x from -10 up to the view width. With
     * paddingTop 8 and the thumb at 100, a touch at y 100 gives offset -8, which counts as a hit.
     */
    fun isOverThumb(x: Int, y: Int): Boolean {
        val offset = y - mRv!!.paddingTop - mThumbOffsetY
        Log.i("RVFS", "offset:" + offset + ", x:" + x + ", width:" + width + ", thumbHeight:" + thumbHeight)
        return x >= -10 && x < width && offset >= -(SCROLLBAR_PULL_OUT_THICKNESS / 2) && offset <= thumbHeight
    }

    /**
     * The thumb top is eventY minus the touch offset, clamped to [0, track height - thumbHeight],
     * and the fraction is that top divided by the maximum. With a track of 1000, thumbHeight 100,
     * eventY 470 and offset 20, the top is 450 and the fraction is 0.5. touchY only positions the
     * bubble.
     */
    fun updateThumbPosition(touchY: Int, eventY: Int) {
        val maxThumbY = mRv!!.scrollbarTrackHeight - thumbHeight
        val thumbY = min(maxThumbY, eventY - mTouchOffsetY)
        val thumbY_f = max(0, thumbY).toFloat()
        val fraction = thumbY_f / maxThumbY.toFloat()
        val sectionName = mRv!!.getSectionNameForFraction(fraction)
        // The bubble text and the ReadySignal call happen only when the section changes, not on
        // every move.
        if (sectionName != currentSectionName) {
            currentSectionName = sectionName
            val sectionNameView = bubbleView!!.findViewById<View>(R.id.name) as TextView
            sectionNameView.setText(sectionName)

            if (mRv != null && mRv!!.useHapticFeedback) {
                ReadySignal.emitReady()
            }
        }
        // An empty section name hides the bubble.
        val visible = sectionName.length > 0
        setBubbleVisible(visible)
        val bubbleHeight = bubbleView!!.height
        // Places the bubble so the touch sits three quarters of the way down it, clamped between
        // edgePadding and the track bottom less padding and bubble height, then raises it 10 px.
        val bubbleY = max(
            edgePadding.toFloat(),
            min(
                touchY - bubbleHeight * 0.75f + mRv!!.paddingTop,
                (mRv!!.scrollbarTrackHeight - edgePadding - bubbleHeight).toFloat()
            )
        )
        bubbleView!!.setTranslationY(bubbleY - 10.0f)
        thumbOffsetY = thumbY_f.toInt()
    }

    /**
     * The origin moves to the horizontal center and the top padding. The track is a rounded rect
     * trackWidth wide over the full track height, and trackPaint's alpha is 0 unless it is changed
     * elsewhere. The thumb is drawn trackWidth plus twice thumbPaddingX wide, shifted by both
     * thumb offsets.
     */
    override fun onDraw(canvas: Canvas) {
        if (mThumbOffsetY < 0) {
            return
        }
        // Saving and restoring to this count undoes both translations.
        val checkpoint = canvas.save()
        canvas.translate((width / 2).toFloat(), mRv!!.paddingTop.toFloat())
        val trackWidthDiv2 = (trackWidth / 2).toFloat()
        canvas.drawRoundRect(
            -trackWidthDiv2,
            0.0f,
            trackWidthDiv2,
            mRv!!.scrollbarTrackHeight.toFloat(),
            trackWidth.toFloat(),
            trackWidth.toFloat(),
            trackPaint
        )

        canvas.translate(mThumbOffsetX.toFloat(), mThumbOffsetY.toFloat())
        thumbPaint.setAlpha(mThumbAlpha)
        val thumbWidthDiv2 = thumbPaddingX + trackWidthDiv2
        canvas.drawRoundRect(
            -thumbWidthDiv2,
            0.0f,
            thumbWidthDiv2,
            thumbHeight.toFloat(),
            (thumbPaddingX * 2 + trackWidth).toFloat(),
            (thumbPaddingX * 2 + trackWidth).toFloat(),
            thumbPaint
        )

        canvas.restoreToCount(checkpoint)
    }

    /**
     * Restarts the pending auto-hide with the new delay only when auto-hide is on.
     */
    fun setAutoHideDelay(autoHideDelay: Int) {
        this.autoHideDelay = autoHideDelay
        if (autoHideEnabled) {
            removeCallbacks(autoHideRunnable)
            postDelayed(autoHideRunnable, this.autoHideDelay.toLong())
        }
    }

    /**
     * Turning auto-hide off removes any pending run; turning it on restarts the countdown.
     */
    fun setAutoHideEnabled(autoHideEnabled: Boolean) {
        this.autoHideEnabled = autoHideEnabled
        if (autoHideEnabled) {
            removeCallbacks(autoHideRunnable)
            postDelayed(autoHideRunnable, autoHideDelay.toLong())
        } else {
            removeCallbacks(autoHideRunnable)
        }
    }

    fun setThumbColor(color: Int) {
        thumbPaint.setColor(color)
        invalidate()
    }

    @Keep
    fun setOffsetX(offset: Int) {
        if (mThumbOffsetX == offset) {
            return
        }
        mThumbOffsetX = offset
        invalidate()
    }

    @Keep
    fun setThumbAlpha(alpha: Int) {
        if (mThumbAlpha == alpha) {
            return
        }
        mThumbAlpha = alpha
        invalidate()
    }

    /**
     * This block is placed after every property initializer, so the defaults declared above run
     * first and are not written over the values loadAttributes loads. The track paint takes the
     * theme's primary text color with alpha 0. scrollThreshold is 4 dp in pixels, for example 12
     * at density 3.
     */
    init {
        val resources = getResources()
        this.trackPaint = Paint()
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        val defaultThumbColor = a.getColor(0, 0)
        a.recycle()
        trackPaint.setColor(defaultThumbColor)
        trackPaint.setAlpha(0)

        this.thumbPaint = Paint()
        thumbPaint.isAntiAlias = true
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.evbetro_default_label_text_color))
        thumbPaint.style = Paint.Style.FILL

        this.trackWidth = resources.getDimensionPixelSize(R.dimen.bubblefastscroll_track_width)
        this.edgePadding = resources.getDimensionPixelSize(R.dimen.bubblefastscroll_edge_padding)
        this.thumbPaddingX = resources.getDimensionPixelSize(R.dimen.bubblefastscroll_thumb_paddingx)
        this.thumbHeight = resources.getDimensionPixelSize(R.dimen.scroller_thumb_height)
        this.viewConfiguration = ViewConfiguration.get(context)

        scrollThreshold = SCROLL_THRESHOLD_DP * resources.getDisplayMetrics().density

        loadAttributes(attrs)
        loadAttributes(attrs)
    }

    companion object {
        /**
         * Half of this value is the touch tolerance above the thumb in isOverThumb.
         */
        protected val SCROLLBAR_PULL_OUT_THICKNESS: Int = 30
        private val SCROLL_THRESHOLD_DP = 4f
    }
}
