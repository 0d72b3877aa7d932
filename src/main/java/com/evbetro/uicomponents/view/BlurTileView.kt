/*
 * Wraps a UsageTileView in a blurred container and overlays a Lottie fingerprint animation that
 * appears only while the tile is locked. Most setters forward to tileView. Those that change lock
 * state, expansion, style or theme also call refreshLottieView, which picks the left or right
 * animation and recolours it from the theme id and the marker style. The blurred background is
 * drawn only when unlocked and when the theme is not 3 or 4, and the current theme is pulled from
 * ThemeManager on attach. playAnimation plays the fingerprint forward, then backward by flipping
 * the sign of its speed, fading the tile out at the start and back in on cancel.
 */
package com.evbetro.uicomponents.view

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.listeners.ConversationCallbacks2
import app.listeners.SettingsCallbacks
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.evbetro.blurview.BlurView
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.uicomponents.R
import kotlin.jvm.internal.Ref
import listeners.TileLayoutChangeListener
import u3.e_2

class BlurTileView(context: Context, attrs: AttributeSet?) : BlurView(context, attrs, 0),
        ThemeSelectionListener {
    /**
     * Both children are built in init; the Lottie view is added first, so the tile is drawn above
     * it.
     */
    var tileView: UsageTileView
    var lottieView: LottieAnimationView
    var FINGERPRINT_ANIMATION_SPEED: Float
    private var backgroundVisible: Boolean
    /**
     * Must follow any change to locked, expanded, style or theme, since it reads locked and
     * tileView.expanded and re-resolves colours. When unlocked it only hides the animation.
     */
    fun refreshLottieView() {
        lottieView.visibility = if (locked) View.VISIBLE else View.GONE
        if (!locked) {
            return
        }
        if (tileView.expanded) {
            lottieView.setAnimation(R.raw.fingerprint_right_5s)
        } else {
            lottieView.setAnimation(R.raw.fingerprint_left_5s)
        }
        lottieView.frame = 1
        updateLottieColors()
    }

    /**
     * Chooses a background and a fill colour from eight resource pairs keyed by theme id 1 to 4
     * and by whether the tile uses MARKER style; for example, theme 2 without MARKER gives the
     * tile_small_dark pair. For any other id both IntRefs keep 0.
     */
    private fun updateLottieColors() {
        val marker = tileView.style == UsageTileView.Style.MARKER
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val theme = ThemeManager.instance!!.evbetroThemeManager.theme
        val backgroundColor = Ref.IntRef()
        val fillColor = Ref.IntRef()
        if (!marker && theme == 1) {
            backgroundColor.element = context.getColor(R.color.tile_small_light_background)
            fillColor.element = context.getColor(R.color.tile_small_light_fill)
        } else if (marker && theme == 1) {
            backgroundColor.element = context.getColor(R.color.tile_marker_light_background)
            fillColor.element = context.getColor(R.color.tile_marker_light_fill)
        } else if (!marker && theme == 2) {
            backgroundColor.element = context.getColor(R.color.tile_small_dark_background)
            fillColor.element = context.getColor(R.color.tile_small_dark_fill)
        } else if (marker && theme == 2) {
            backgroundColor.element = context.getColor(R.color.tile_marker_dark_background)
            fillColor.element = context.getColor(R.color.tile_marker_dark_fill)
        } else if (!marker && theme == 3) {
            backgroundColor.element = context.getColor(R.color.tile_small_focus_background)
            fillColor.element = context.getColor(R.color.tile_small_focus_fill)
        } else if (marker && theme == 3) {
            backgroundColor.element = context.getColor(R.color.tile_marker_focus_background)
            fillColor.element = context.getColor(R.color.tile_marker_focus_fill)
        } else if (!marker && theme == 4) {
            backgroundColor.element = context.getColor(R.color.tile_small_sun_background)
            fillColor.element = context.getColor(R.color.tile_small_sun_fill)
        } else if (marker && theme == 4) {
            backgroundColor.element = context.getColor(R.color.tile_marker_sun_background)
            fillColor.element = context.getColor(R.color.tile_marker_sun_fill)
        }
        // The background colour goes to the callback for the "**" key path, and the fill colour to
        // the one for "fingerprint_selected".
        lottieView.n(e_2("**"), LottieProperty.COLOR_FILTER, SettingsCallbacks(backgroundColor))
        lottieView.n(e_2("fingerprint_selected", "**"), LottieProperty.COLOR_FILTER, ConversationCallbacks2(fillColor))
    }

    var appName: String
        get() = tileView.appName
        set(appName) {
            tileView.appName = appName
        }

    /**
     * Unlike onSelected, this leaves backgroundVisible as it was.
     */
    fun setTheme(t: Int) {
        tileView.setTheme(t)
        refreshLottieView()
    }

    /**
     * Its initializer runs before init, so it is false during construction; setLocked is the only
     * writer.
     */
    private var locked: Boolean = false

    /**
     * The field is set before refreshLottieView, which reads it to show or hide the animation.
     */
    fun setLocked(locked: Boolean) {
        this.locked = locked
        tileView.setLocked(locked)
        refreshLottieView()
    }

    init {
        tileView = UsageTileView(context, attrs, 0)
        lottieView = LottieAnimationView(context)
        // switch the drawable option on once, refreshing the drawable if it is already set up
        val lottieDrawable = lottieView.g
        if (!lottieDrawable.m) {
            lottieDrawable.m = true
            if (lottieDrawable.c != null) {
                lottieDrawable.c()
            }
        }
        // The Lottie view starts at full width and zero height; the layout-change listener added
        // to the tile is given this view.
        addView(lottieView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0))
        tileView.addOnLayoutChangeListener(TileLayoutChangeListener(this))
        addView(tileView as View)
        FINGERPRINT_ANIMATION_SPEED = 2f
        backgroundVisible = true


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }

        ThemeManager.instance!!.evbetroThemeManager.theme.apply {
            onSelected(this)
        }

    }

    /**
     * Called on attach with ThemeManager's theme; themes 3 and 4 turn off the blurred background
     * that onDraw would otherwise draw.
     */
    override fun onSelected(theme: Int) {
        // no blurred background for themes 3 and 4
        backgroundVisible = theme != 3 && theme != 4
        tileView.setTheme(theme)
        refreshLottieView()

    }

    /**
     * Skipping super.onDraw leaves out BlurView's own drawing while locked, or when the theme
     * hides the background.
     */
    override fun onDraw(canvas: Canvas) {
        if (backgroundVisible && !locked) {
            super.onDraw(canvas)
        }
    }

    fun setAdditionalShortCut(shortCut: String) {
        tileView.setAdditionalShortCut(shortCut)
    }

    fun setExpanded(expanded: Boolean) {
        tileView.setExpanded(expanded)
        refreshLottieView()
    }

    fun setNotificationCount(notificationCount: Int) {
        tileView.setNotificationCount(notificationCount)
    }

    /**
     * Clicks are routed to the tile, not to this container.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        tileView.setOnClickListener(onClickListener)
    }

    fun setShortCut(shortCut: String) {
        tileView.setShortCut(shortCut)
    }

    fun setShortcut1OnClickListener(onClickListener: OnClickListener?) {
        tileView.setShortcut1OnClickListener(onClickListener)
    }

    fun setShortcut2OnClickListener(onClickListener: OnClickListener?) {
        tileView.setShortcut2OnClickListener(onClickListener)
    }

    /**
     * Style decides between the small and marker colours, hence the refresh.
     */
    fun setStyle(s: UsageTileView.Style) {
        tileView.setStyle(s)
        refreshLottieView()
    }

    fun setUsageLimit(usageLimit: Int) {
        tileView.setUsageLimit(usageLimit)
    }

    fun setUsageTime(time: Int) {
        tileView.setUsageTime(time)
    }

    /**
     * Does nothing unless locked. The speed ends up as 2f before the final start regardless of
     * FINGERPRINT_ANIMATION_SPEED, and colours are refreshed before it plays.
     */
    fun playAnimation() {
        if (!locked) {
            return
        }
        val lottie = lottieView
        lottie.o()
        lottie.speed = FINGERPRINT_ANIMATION_SPEED
        updateLottieColors()
        lottie.r()
        lottie.l(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                tileView.animate().alpha(0f).setDuration(250).start()
            }

            // A positive speed at the end means the forward pass has finished, so the sign is
            // flipped (for example, 2f to -2f) and the animation runs back. The next end sees a
            // negative speed and stops there.
            override fun onAnimationEnd(animator: Animator) {
                if (lottie.speed < 0) { // reached 0 again
                    lottie.o()
                    return
                }

                lottie.speed = -lottie.speed // reverse the speed
                lottie.r() // start in reverse
            }

            // On cancel the progress goes back to 0 and the tile fades back in over 250 ms.
            override fun onAnimationCancel(animator: Animator) {
                lottie.setProgress(0f)
                lottie.g.d.removeAllListeners()
                tileView.animate().alpha(1f).setDuration(250).start()
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        lottie.speed = 2f
        updateLottieColors()
        lottie.r()
    }
}
