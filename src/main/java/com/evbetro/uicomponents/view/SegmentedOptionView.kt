/*
 * Provides a two-option toggle: a background with a slider view that moves sideways over two
 * labels. The label texts come from styled attributes at construction. Theme drawables and colors
 * are applied on window attach from the shared ThemeManager, and again each time onSelected is
 * called. A press on the slider lets it be dragged; a press beside it jumps to that side.
 * Releasing or cancelling always ends in selectOption, which animates the slider and notifies the
 * listener.
 */
package com.evbetro.uicomponents.view

import animation.SwitchInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.uicomponents.R
import androidx.core.content.ContextCompat
import ui.attrs.StyleableAttrs

open class SegmentedOptionView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), ThemeSelectionListener {
    /**
     * Gets the index passed to every selectOption call, including releases that land on the side
     * already selected.
     */
    @JvmField
    var onSelectedChangedListener: OnSelectedChangedListener? = null

    @JvmField
    var option1Text: String? = ""
    @JvmField
    var option2Text: String? = ""
    @JvmField
    var isFirstSelected = true
    @JvmField
    val backgroundView: View
    @JvmField
    val sliderView: View
    @JvmField
    val option1Label: TextView
    @JvmField
    val option2Label: TextView

    init {
        // Indices 0 and 1 are positions in StyleableAttrs.attrSetB, and R.style.Theme_DefaultTheme
        // supplies values the layout does not set. An attribute that is still unset reads as null
        // and shows as empty label text.
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetB, 0, R.style.Theme_DefaultTheme)
            .apply {
                option1Text = getString(0)
                option2Text = getString(1)
                recycle()
            }
        // Inflates into this layout itself, so the lookups below find the children directly; each
        // !! throws at construction if the layout lacks that id.
        View.inflate(context, R.layout.segmented_option_view, this)

        backgroundView = findViewById<View>(R.id.background)!!
        sliderView = findViewById<View>(R.id.slider)!!
        option1Label = findViewById<TextView>(R.id.option_1_label)!!
        option2Label = findViewById<TextView>(R.id.option_2_label)!!

        option1Label.text = option1Text
        option2Label.text = option2Text
        setupTouchListener()
    }

    /**
     * Reached through ThemeSelectionListener. It is final, so subclasses change the theming by
     * overriding setTheme.
     */
    final override fun onSelected(theme: Int) {
        setTheme(theme)
    }

    open fun setOption1Text(text: String?) {
        option1Label.text = text
    }

    open fun setOption2Text(text: String?) {
        option2Label.text = text
    }

    /**
     * Cases 1 and 3 use the _light drawables with gray_dark text, 2 uses the _dark drawables and 4
     * the _dark_hc drawables, both with gray_light text. Any other value leaves the current look
     * unchanged.
     */
    open fun setTheme(theme: Int) {
        when (theme) {
            1, 3 -> {
                backgroundView.background = ContextCompat.getDrawable(context, R.drawable.segmented_option_view_background_light)
                sliderView.background = ContextCompat.getDrawable(context, R.drawable.segmented_option_view_slider_light)
                option1Label.setTextColor(context.getColor(R.color.gray_dark))
                option2Label.setTextColor(context.getColor(R.color.gray_dark))
            }

            2 -> {
                backgroundView.background = ContextCompat.getDrawable(context, R.drawable.segmented_option_view_background_dark)
                sliderView.background = ContextCompat.getDrawable(context, R.drawable.segmented_option_view_slider_dark)
                option1Label.setTextColor(context.getColor(R.color.gray_light))
                option2Label.setTextColor(context.getColor(R.color.gray_light))
            }

            4 -> {
                backgroundView.background = ContextCompat.getDrawable(context, R.drawable.segmented_option_view_background_dark_hc)
                sliderView.background = ContextCompat.getDrawable(context, R.drawable.segmented_option_view_slider_dark_hc)
                option1Label.setTextColor(context.getColor(R.color.gray_light))
                option2Label.setTextColor(context.getColor(R.color.gray_light))
            }
        }
    }

    open fun setAccentColor(color: Int) {

    }

    /**
     * Index 1 animates back to translation 0 and index 2 slides right by the first label's width,
     * over 300 ms. For example, a 200px label moves the slider to 200px. The listener is called
     * for every index, even one that moves nothing.
     */
    open fun selectOption(index: Int) {
        when (index) {
            1 -> {
                isFirstSelected = true
                sliderView.animate().translationX(0f).setDuration(300).setInterpolator(SwitchInterpolator())
            }

            2 -> {
                isFirstSelected = false
                sliderView.animate().translationX(option1Label.width.toFloat()).setDuration(300).setInterpolator(SwitchInterpolator())
            }
        }
        onSelectedChangedListener?.onSelected(index)
    }

    open fun setOnSelectedChangedListener(onSelectedChangedListener: OnSelectedChangedListener?) {
        this.onSelectedChangedListener = onSelectedChangedListener
    }

    interface OnSelectedChangedListener {
        fun onSelected(index: Int)
    }

    open fun setupTouchListener() {
        // The anonymous listener keeps per-gesture state between events, and dragging is reset on
        // up or cancel so the next gesture starts clear.
        setOnTouchListener(object : View.OnTouchListener {
            // The slider's translation when the finger went down; each move is measured from this
            // value.
            var progressAtTouch = 0F
            var touchDownX = 0F
            // True when the press landed outside the slider. In that state moves leave the slider
            // still, and the release picks the side that was pressed.
            var dragging = false
            var startedOnRight = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = event.rawX
                        progressAtTouch = sliderView.translationX
                        val sliderXY = IntArray(2)
                        sliderView.getLocationOnScreen(sliderXY)
                        // Compares the raw screen x with the slider's on-screen span. A press on
                        // the slider leaves dragging false so moves can shift it; a press to its
                        // right or left records that side.
                        if (touchDownX > sliderXY[0] && touchDownX < sliderXY[0] + sliderView.width) {
                            // do nothing
                        } else if (touchDownX > sliderXY[0] + sliderView.width) {
                            dragging = true
                            startedOnRight = true
                        } else if (touchDownX < sliderXY[0]) {
                            dragging = true
                            startedOnRight = false
                        }
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val newRawX = event.rawX
                        // Progress is the start translation plus finger travel. With the slider at
                        // 0, a press at 100 that moves to 160 gives 60.
                        val translation = -(touchDownX - newRawX)
                        val progress = progressAtTouch + translation

                        // Clamped to 0..width/2 using integer division, so a 401px-wide view caps
                        // the slider at 200.
                        val constrainedProgress = if (progress < 0) 0F
                        else if (progress > this@SegmentedOptionView.width / 2) (this@SegmentedOptionView.width / 2).toFloat()
                        else progress

                        if (!dragging) sliderView.translationX = constrainedProgress
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val x = sliderView.translationX
                        if (!dragging) {
                            // Snaps to the nearer half of the first label. With a 200px label the
                            // threshold is 100, so a release at 120 selects option 2 and one at 80
                            // selects option 1.
                            if (x > this@SegmentedOptionView.option1Label.width / 2)
                                selectOption(2)
                            else
                                selectOption(1)
                        } else {
                            if (startedOnRight)
                                selectOption(2)
                            else
                                selectOption(1)
                        }
                        dragging = false
                        return true
                    }
                }
                return true
            }

        })
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Creates the shared ThemeManager on first use from the application context, then applies
        // its current theme on every attach.
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        setTheme(themeManager.evbetroThemeManager.getTheme())
    }
}
