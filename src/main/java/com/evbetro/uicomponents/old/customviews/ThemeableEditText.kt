/*
 * Colors an EditText's text and hint by the active theme. Four text colors come from XML
 * attributes, and onSelected sets the text to the theme's color and the hint to the same color at
 * half its alpha. The theme is read from the shared ThemeManager at construction and again each
 * time the view attaches to a window.
 */
package com.evbetro.uicomponents.old.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.EditText
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

@SuppressLint("AppCompatCustomView")
class ThemeableEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs), ThemeSelectionListener {

    /**
     * These colors are public and mutable, but a change shows only after the next onSelected call.
     */
    var textColor_LIGHT = Color.BLACK
    var textColor_DARK = Color.BLACK
    var textColor_FOCUS = Color.BLACK
    var textColor_SUN = Color.BLACK

    var currentTheme = 0

    init {

        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetT, 0, 0).apply { //for custom xml attributes
            try {
                textColor_LIGHT = getColor(6, Color.BLACK)
                textColor_DARK = getColor(4, Color.BLACK)
                textColor_FOCUS = getColor(5, Color.BLACK)
                textColor_SUN = getColor(7, Color.BLACK)

                onSelected(themeManager.evbetroThemeManager.theme)
            } finally {
                recycle()
            }
        }
    }

    @SuppressLint("Recycle")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        onSelected(themeManager.evbetroThemeManager.theme)
    }

    override fun onSelected(selectedTheme : Int) {
        currentTheme = selectedTheme
        // Theme 1 is DARK, 2 is LIGHT, 3 is FOCUS and 4 is SUN; other values give black.
        setTextColor(when (currentTheme) {
            1 -> textColor_DARK
            2 -> textColor_LIGHT
            3 -> textColor_FOCUS
            4 -> textColor_SUN
            else -> Color.BLACK
        })

        val color = when (currentTheme) {
            1 -> textColor_DARK
            2 -> textColor_LIGHT
            3 -> textColor_FOCUS
            4 -> textColor_SUN
            else -> Color.BLACK
        }

        // Keeps the RGB channels and halves the alpha with rounding, so opaque black with alpha
        // 255 becomes alpha 128 because 127.5 rounds up.
        val halfAlphaHintTextColor = Color.argb(Math.round(0.5f * Color.alpha(color)), Color.red(color), Color.green(color), Color.blue(color))

        setHintTextColor(halfAlphaHintTextColor)
    }

    /**
     * Creates the shared ThemeManager on first access and returns the same instance afterwards.
     */
    private val themeManager : ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }

            return ThemeManager.instance as ThemeManager
        }
}
