/*
 * Swipeable prompt row that follows horizontal drags and resolves each release as a tap, a right
 * swipe, a left swipe or a snap back. onTouchEvent records the press on ACTION_DOWN, moves the
 * root and samples X and time on ACTION_MOVE, and classifies the gesture on release.
 * updateIconFades shows a remove icon and fades the root past a sixth of the width. A tap calls
 * onPositiveDismiss, a right swipe ends in onSwipeResolved, and a left swipe removes the view.
 */
package app.pelvevex

import app.binding.FloatingPromptBinding
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.daldatia.ui.main.common.pelvevex.PelveVexContainer
import com.google.android.play.core.appupdate.d_2
import kotlin.math.abs

class FloatingPromptView(
    iconRes: Int,
    val dismissable: Boolean,
    messageRes: Int?,
    val onPositiveDismiss: (FloatingPromptView) -> Unit,
    context: Context
) : LinearLayout(context, null, 0) {
    /**
     * Runs after a snap back; it is fixed to NoOpDismissAction, so nothing happens then.
     */
    val dismissAction: (FloatingPromptView) -> Unit = NoOpDismissAction
    val binding: FloatingPromptBinding
    /**
     * Root X at the latest ACTION_DOWN; a tap requires the root to still be here, and a fast swipe
     * must end on the matching side of it.
     */
    var startX: Float
    /**
     * previousX/currentX and previousTime/lastTime hold the two latest drag samples; release
     * velocity is their X difference over their time difference, in pixels per millisecond.
     */
    var previousX: Float
    var currentX: Float
    var previousTime: Long = 0L
    var lastTime: Long
    var touchDownX: Float = 0.0f
    var touchDownTime: Long = 0L
    /**
     * Set on ACTION_DOWN to the root X plus and minus width / 6 using integer division: a 600 px
     * root at X 0 gives 100 and -100.
     */
    var leftThreshold: Float = 0.0f
    var rightThreshold: Float = 0.0f
    /**
     * 1.0 when dismissable, else 0.1, so a 100 px finger drag moves a non-dismissable prompt 10
     * px; fadeAlpha is 1.0 for those prompts as well, so they never fade.
     */
    val dragScale: Float
    val fadeAlpha: Float

    init {
        val inflated = LayoutInflater.from(context).inflate(2131558813, this, false)
        addView(inflated)
        // Each required child is fetched with d_2.b; a null result throws a NullPointerException
        // naming that resource.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + inflated.getResources().getResourceName(id))
        val progress = d_2.b(2131362652, inflated) as FrameLayout? ?: throw missingView(2131362652)
        val ring = d_2.b(2131362659, inflated) as LinearLayout? ?: throw missingView(2131362659)
        val checkIcon = d_2.b(2131362660, inflated) as ThemeableImageView? ?: throw missingView(2131362660)
        val messageText = d_2.b(2131362661, inflated) as ThemeableTextView? ?: throw missingView(2131362661)
        val swipeLeft = d_2.b(2131362663, inflated) as ThemeableImageView? ?: throw missingView(2131362663)
        val swipeRight = d_2.b(2131362664, inflated) as ThemeableImageView? ?: throw missingView(2131362664)
        val rootLayout = inflated as FrameLayout
        d_2.b(2131362674, inflated) as ThemeableLinearLayout? ?: throw missingView(2131362674)
        binding = FloatingPromptBinding(rootLayout, progress, ring, checkIcon, messageText, swipeLeft, swipeRight, rootLayout)
        // mutate() gives each icon its own drawable state, so changes to one swipe icon do not
        // reach the other.
        swipeLeft.setImageDrawable(getResources().getDrawable(2131231405).mutate())
        swipeRight.setImageDrawable(getResources().getDrawable(2131231405).mutate())
        checkIcon.setImageDrawable(getResources().getDrawable(iconRes).mutate())
        // A null messageRes throws a NullPointerException here.
        messageText.setText(getResources().getString(messageRes!!))
        rootLayout.setOnClickListener { }
        val initX = ring.getX()
        startX = initX
        previousX = initX
        currentX = initX
        lastTime = System.currentTimeMillis()
        dragScale = if (dismissable) 1.0f else 0.1f
        fadeAlpha = if (dismissable) 0.5f else 1.0f
    }

    private fun getWindowWidth(): Int {
        val metrics = DisplayMetrics()
        val wm = getContext().getSystemService("window") as WindowManager
        wm.getDefaultDisplay().getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * Acts only when the root crosses a threshold between the previous sample and now, so further
     * moves on the same side do not restart animations. Moving right past rightThreshold shows the
     * left icon and fades to fadeAlpha, and coming back hides it. Example: threshold 100,
     * previousX 90, X now 110 shows the left icon.
     */
    fun updateIconFades() {
        val b = binding
        var crossed: Boolean
        if (b.root.getX() > rightThreshold) {
            crossed = previousX <= rightThreshold
        } else {
            crossed = false
        }
        if (crossed) {
            animateLeftIcon(true)
            b.root.animate().alpha(fadeAlpha)
        } else if (b.root.getX() <= rightThreshold) {
            crossed = previousX > rightThreshold
            if (crossed) {
                animateLeftIcon(false)
                b.root.animate().alpha(1.0f)
            }
        }
        if (b.root.getX() < leftThreshold) {
            crossed = previousX >= leftThreshold
        } else {
            crossed = false
        }
        if (crossed) {
            animateRightIcon(true)
            b.root.animate().alpha(fadeAlpha)
        } else if (b.root.getX() > leftThreshold) {
            crossed = previousX <= leftThreshold
            if (crossed) {
                animateRightIcon(false)
                b.root.animate().alpha(1.0f)
            }
        }
    }

    /**
     * Posts to the main looper rather than running inline, so the work runs after the current call
     * stack returns.
     */
    fun onSwipeResolved(velocity: SwipeOutcome) {
        Handler(Looper.getMainLooper()).post(com.vungle.ads.internal.util.a_2(3, velocity, this))
    }

    fun animateRightIcon(show: Boolean) {
        if (!dismissable) return
        val b = binding
        if (show) {
            Companion.animateIconScale(b.itemIconRemoveRight, true)
        } else {
            Companion.animateIconScale(b.itemIconRemoveRight, false)
        }
    }

    fun animateLeftIcon(show: Boolean) {
        if (!dismissable) return
        val b = binding
        if (show) {
            Companion.animateIconScale(b.itemIconRemoveLeft, true)
        } else {
            Companion.animateIconScale(b.itemIconRemoveLeft, false)
        }
    }

    /**
     * Expects a LinearLayout parent with a PelveVexContainer two levels above it. If either
     * is absent, that step is skipped.
     */
    fun removeFromContainer() {
        val parent = this.getParent() as? LinearLayout
        val grandParent = parent?.getParent()?.getParent()
        val container = grandParent as? PelveVexContainer
        // Detaches before notifying, so onPromptRemoved runs with this prompt already gone from
        // its parent.
        parent?.removeView(this)
        container?.onPromptRemoved()
    }

    fun resetIcons(): SwipeOutcome {
        val b = binding
        Companion.animateIconScale(b.itemIconRemoveRight, false)
        Companion.animateIconScale(b.itemIconRemoveLeft, false)
        return SwipeOutcome.NULL
    }

    /**
     * Returning true consumes every non-null event, so this view keeps receiving the moves and the
     * release of a gesture it began.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val ev = event ?: return super.onTouchEvent(event)
        val b = binding
        when (ev.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                startX = b.root.getX()
                touchDownX = ev.getRawX()
                touchDownTime = System.currentTimeMillis()
                rightThreshold = b.root.getX() + (b.root.getWidth() / 6).toFloat()
                leftThreshold = b.root.getX() - (b.root.getWidth() / 6).toFloat()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap needs the root unmoved since ACTION_DOWN, under 200 ms elapsed, and at
                // most 12 px of finger travel; it skips all animation.
                val positioned = startX == b.root.getX()
                val tap = System.currentTimeMillis() - touchDownTime < 200 && abs(ev.getRawX() - touchDownX) <= 12.0f
                if (positioned && tap) {
                    onPositiveDismiss(this)
                } else {
                    val outcome: SwipeOutcome
                    if (!dismissable) {
                        outcome = resetIcons()
                    } else {
                        // For example, 60 px over 10 ms gives 6. Equal timestamps give infinity,
                        // or NaN if X did not change either; NaN fails every test below and leads
                        // to a snap back.
                        val velocity = (currentX - previousX) / (lastTime - previousTime)
                        // At 4 px/ms or more a swipe counts if the root ends on the matching side
                        // of startX; a slower drag must end past a threshold and still be moving
                        // faster than 0.1 px/ms that way.
                        outcome = if (velocity >= 4.0f && b.root.getX() >= startX) {
                            SwipeOutcome.POSITIVE
                        } else if (velocity <= -4.0f && b.root.getX() <= startX) {
                            SwipeOutcome.NEGATIVE
                        } else if (b.root.getX() > rightThreshold) {
                            if (velocity > 0.1) SwipeOutcome.POSITIVE else resetIcons()
                        } else if (b.root.getX() < leftThreshold) {
                            if (velocity < -0.1) SwipeOutcome.NEGATIVE else resetIcons()
                        } else resetIcons()
                    }
                    when (outcome) {
                        SwipeOutcome.POSITIVE -> {
                            b.root.animate().translationX(getWindowWidth().toFloat()).withEndAction { onSwipeResolved(outcome) }
                        }
                        SwipeOutcome.NEGATIVE -> {
                            b.root.animate().translationX(-getWindowWidth().toFloat()).withEndAction { removeFromContainer() }
                        }
                        SwipeOutcome.NULL -> {
                            // Both calls configure the view's single ViewPropertyAnimator, so the
                            // fade-in and the slide back run together before dismissAction fires.
                            b.root.animate().alpha(1.0f)
                            b.root.animate().translationX(0.0f).withEndAction { dismissAction(this) }
                        }
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Shifts the sample window before reading the clock, so velocity always uses the
                // two latest moves.
                previousTime = lastTime
                lastTime = System.currentTimeMillis()
                previousX = currentX
                // Dragging starts past 12 px of slop; once the root has moved, it keeps following
                // even back inside that range.
                val moved = startX != b.root.getX()
                val moving = abs(ev.getRawX() - touchDownX) > 12.0f
                if (moved || moving) {
                    b.root.setTranslationX(dragScale * (ev.getRawX() - touchDownX))
                    currentX = b.root.getX()
                    updateIconFades()
                }
            }
        }
        return true
    }

    companion object {
        /**
         * Showing snaps the icon to scale 0 and full alpha, then grows it to 1 over 150 ms; hiding
         * shrinks it to 0 over 150 ms and leaves alpha as it is.
         */
        fun animateIconScale(target: View, show: Boolean) {
            if (show) {
                target.setScaleX(0.0f)
                target.setScaleY(0.0f)
                target.setAlpha(1.0f)
                target.animate().scaleY(1.0f).scaleX(1.0f).setDuration(150)
            } else {
                target.animate().scaleY(0.0f).scaleX(0.0f).setDuration(150)
            }
        }

        enum class SwipeOutcome { POSITIVE, NEGATIVE, NULL }
    }
}
