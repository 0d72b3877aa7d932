/*
 * Draws a themed push button as a LinearLayout that inflates its own holder and label and colours
 * them per theme. The constructor reads text, size, shape and three colour sets from
 * StyleableAttrs.attrSetA: text, enabled background and disabled background, each with DARK,
 * LIGHT, FOCUS and SUN variants. It then inflates common_button_layout, which triggers onViewAdded
 * to size and label the child views. Every restyle goes through onSelected, which stores the theme
 * id and calls updateButtonStyle. It runs from onViewAdded, on attach outside the layout editor,
 * as the ThemeSelectionListener callback and after setFilled; filled buttons paint the background,
 * outlined ones a stroke.
 */
package com.evbetro.uicomponents.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.uicomponents.R
import ui.attrs.StyleableAttrs
import app.ui.touch.ButtonPressFeedbackListener

class EvbetroButton constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ThemeSelectionListener {
    /**
     * String resource id, not text; it is applied to the label in onViewAdded.
     */
    var buttonText = R.string.welcome_get_started_button
    var buttonIsFilled = true
    private val isFullWidth: Boolean
    /**
     * Pixels; -1 means no custom height, so the layout's own height is kept.
     */
    var buttonHeight = 0f
    var textSize = 1f
    var borderRadius = 0f
    /**
     * Stroke width in pixels for outlined buttons, read as a plain integer.
     */
    var borderWidth = 0


    /**
     * Text colours are used only on filled buttons; an outlined button takes its text colour from
     * the background set instead.
     */
    var textColor_LIGHT = 0
    var textColor_DARK = 0
    var textColor_FOCUS = 0
    var textColor_SUN = 0

    var backgroundColor_LIGHT = 0
    var backgroundColor_DARK = 0
    var backgroundColor_FOCUS = 0
    var backgroundColor_SUN = 0

    /**
     * Used in place of the enabled background colours when isEnabled is false at the moment the
     * style is applied.
     */
    var backgroundColor_disabled_LIGHT = 0
    var backgroundColor_disabled_DARK = 0
    var backgroundColor_disabled_FOCUS = 0
    var backgroundColor_disabled_SUN = 0

    /**
     * Theme id last passed to onSelected; 0 until then, which resolves to the fallback colours.
     */
    var currentTheme = 0
    /**
     * Replaced in onViewAdded and updateButtonStyle by the holder's own drawable, which is the one
     * actually drawn.
     */
    var background = GradientDrawable()

    var buttonAction: Runnable? = null

    init {
        val attrsArray = this.context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.attrSetA,
            0,
            0
        )
        try {
            // These indexes are positions in StyleableAttrs.attrSetA and must match its
            // declaration order.
            buttonText = attrsArray.getResourceId(
                15,
                R.string.welcome_get_started_button
            )
            buttonIsFilled = attrsArray.getBoolean(13, true)
            isFullWidth = attrsArray.getBoolean(14, false)
            // -1 marks an unset height; onViewAdded checks for exactly this value.
            buttonHeight = attrsArray.getDimension(12, -1f)
            textSize = attrsArray.getDimension(
                20,
                this.context.resources.getDimension(R.dimen.medium_textSize)
            )
            borderRadius = attrsArray.getDimension(10, 0f)
            borderWidth = attrsArray.getInt(
                11,
                resources.getInteger(R.integer.nsmall_border_width)
            )

            textColor_DARK = attrsArray.getColor(
                16,
                this.context.getColor(R.color.texts_clickable_DARK)
            )
            textColor_FOCUS = attrsArray.getColor(
                17,
                this.context.getColor(R.color.texts_clickable_FOCUS)
            )
            textColor_LIGHT = attrsArray.getColor(
                18,
                this.context.getColor(R.color.texts_clickable_LIGHT)
            )
            textColor_SUN = attrsArray.getColor(
                19,
                this.context.getColor(R.color.texts_clickable_SUN)
            )


            backgroundColor_DARK = attrsArray.getColor(
                2,
                this.context.getColor(R.color.accent_DARK)
            )
            backgroundColor_FOCUS = attrsArray.getColor(
                3,
                this.context.getColor(R.color.accent_FOCUS)
            )
            backgroundColor_LIGHT = attrsArray.getColor(
                4,
                this.context.getColor(R.color.accent_LIGHT)
            )
            // The SUN background defaults to the light accent colour, as do the disabled LIGHT and
            // SUN colours.
            backgroundColor_SUN = attrsArray.getColor(
                5,
                this.context.getColor(R.color.accent_LIGHT)
            )

            backgroundColor_disabled_DARK = attrsArray.getColor(
                6,
                this.context.getColor(R.color.accent_DARK)
            )
            backgroundColor_disabled_FOCUS = attrsArray.getColor(
                7,
                this.context.getColor(R.color.accent_FOCUS)
            )
            backgroundColor_disabled_LIGHT = attrsArray.getColor(
                8,
                this.context.getColor(R.color.accent_LIGHT)
            )
            backgroundColor_disabled_SUN = attrsArray.getColor(
                9,
                this.context.getColor(R.color.accent_LIGHT)
            )


        } finally {
            // Runs in finally so the typed array is released even if a read throws.
            attrsArray.recycle()
        }
        ///set default button behavior
        setOnTouchListener(ButtonPressFeedbackListener(this))

        // Inflating with this as the parent adds the layout's views as children, which calls
        // onViewAdded, where the holder and label are looked up.
        inflate(this.context, R.layout.common_button_layout, this)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ///check if Android's layout editor is requesting this layout
        if (!isInEditMode) {
            // Skipped in the layout editor so the preview never calls ThemeManager.
            onSelected(ThemeManager.getInstance(context).evbetroThemeManager.theme)
        }

    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)

        // Each lookup is asserted non-null, so a layout without these ids throws here.
        val vghRoot = findViewById<LinearLayout>(R.id.holder)!!
        val vgh = findViewById<LinearLayout>(R.id.holder_text)!!
        val tvText = findViewById<TextView>(R.id.button_text)!!

        ///set button width to fullWidth
        vgh.layoutParams.width =
            if (isFullWidth)
                LayoutParams.MATCH_PARENT
            else
                LayoutParams.WRAP_CONTENT
        vghRoot.layoutParams.width =
            if (isFullWidth)
                LayoutParams.MATCH_PARENT
            else
                LayoutParams.WRAP_CONTENT

        ///apply the custom button height if one was set
        if (buttonHeight != -1f) {
            // Example: a 48dp attribute on a density-2 screen arrives as 96f and becomes a 96 px
            // height here.
            vghRoot.layoutParams.height = buttonHeight.toInt()
        }


        tvText.setText(buttonText)
        // COMPLEX_UNIT_PX because textSize is already in pixels; a scaled unit would scale it a
        // second time.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvText.setTextColor(resolveTextColor(currentTheme))

        background = vghRoot.background as GradientDrawable
        // Neutral reset; the onSelected call below applies the themed fill or stroke.
        background.setColor(Color.WHITE)
        background.setStroke(0, Color.TRANSPARENT)

        onSelected(ThemeManager.getInstance(context).evbetroThemeManager.theme)

    }

    /**
     * Changes only the label view; buttonText keeps its old resource id.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.button_text)!!.text = text
    }

    fun setText(@StringRes resId: Int) {
        findViewById<TextView>(R.id.button_text)!!.setText(resId)
    }

    /**
     * Theme ids 1 to 4 are recognised; any other id yields the fallback colours in both resolvers.
     */
    override fun onSelected(theme: Int) {
        currentTheme = theme
        updateButtonStyle()
    }

    /// theme ids: 1 = dark, 2 = light, 3 = focus, 4 = sun
    private fun resolveTextColor(theme: Int): Int {
        var color = context.getColor(R.color.texts_clickable_DARK) /// fallback color

        // Outlined buttons reuse the background colours for the text, so it matches the stroke.
        // Example: theme 3, not filled, gives backgroundColor_FOCUS.
        if (buttonIsFilled) {
            color = when (theme) {
                1 -> {
                    textColor_DARK
                }

                3 -> {
                    textColor_FOCUS
                }

                2 -> {
                    textColor_LIGHT
                }

                4 -> {
                    textColor_SUN
                }

                else -> color
            }
        } else {
            color = when (theme) {
                1 -> {
                    backgroundColor_DARK
                }

                3 -> {
                    backgroundColor_FOCUS
                }

                2 -> {
                    backgroundColor_LIGHT
                }

                4 -> {
                    backgroundColor_SUN
                }

                else -> color
            }
        }
        return color
    }

    /**
     * Picks the enabled or disabled colour for the theme, with colorGrey100 for unknown ids.
     * Example: theme 2 with the view disabled gives backgroundColor_disabled_LIGHT.
     */
    private fun resolveBackgroundColor(theme: Int): Int {

        var color = context.getColor(R.color.colorGrey100) /// fallback color

        color = when (theme) {
            1 -> {
                if (isEnabled) backgroundColor_DARK else backgroundColor_disabled_DARK
            }

            3 -> {
                if (isEnabled) backgroundColor_FOCUS else backgroundColor_disabled_FOCUS
            }

            2 -> {
                if (isEnabled) backgroundColor_LIGHT else backgroundColor_disabled_LIGHT
            }

            4 -> {
                if (isEnabled) backgroundColor_SUN else backgroundColor_disabled_SUN
            }

            else -> color
        }

        return color
    }

    /**
     * Mutates the holder's drawable in place; both branches set colour and stroke, so switching
     * between filled and outlined leaves nothing of the old style.
     */
    private fun updateButtonStyle() {
        val tvText = findViewById<TextView>(R.id.button_text)!!
        val vghRoot = findViewById<LinearLayout>(R.id.holder)!!

        ///set text color
        tvText.setTextColor(resolveTextColor(currentTheme))


        ///set button background color
        background = vghRoot.background as GradientDrawable

        if (buttonIsFilled) {
            background.setStroke(0, Color.TRANSPARENT)
            background.setColor(resolveBackgroundColor(currentTheme))
        } else {
            background.setColor(Color.TRANSPARENT)
            background.setStroke(
                borderWidth,
                resolveBackgroundColor(currentTheme),
            )
        }
    }

    /**
     * Restyles at once by re-reading the current theme from ThemeManager.
     */
    fun setFilled(boolean: Boolean) {
        buttonIsFilled = boolean

        onSelected(ThemeManager.getInstance(context).evbetroThemeManager.theme)
    }

    /**
     * Replaces any earlier click listener; a null action leaves a listener that does nothing.
     */
    fun setAction(action: Runnable?) {
        setOnClickListener { action?.run() }
    }
}
