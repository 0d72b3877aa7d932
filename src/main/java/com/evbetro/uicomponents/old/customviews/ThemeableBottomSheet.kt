/*
 * Draws a LinearLayout on a rectangle whose top corners are rounded and whose fill follows the
 * active theme. The constructor reads four theme colors and a radius from XML attributes, builds
 * one GradientDrawable that the view keeps, and applies the current theme. onSelected and
 * setCornerRadius both change that same drawable and set it as the background again, and attaching
 * to a window reapplies the theme from the shared ThemeManager.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.uicomponents.R
import ui.attrs.StyleableAttrs

open class ThemeableBottomSheet(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ThemeSelectionListener {

    private val theme1Color: Int
    private val theme2Color: Int
    private val theme3Color: Int
    private val theme4Color: Int

    private val background: GradientDrawable

    private var currentTheme = 0

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetL, 0, 0).apply {
            try {
                val radius = getDimension(4, 0.0f)
                theme4Color = getColor(2, context.getColor(R.color.grey))
                theme2Color = getColor(0, context.getColor(R.color.black))
                theme3Color = getColor(1, context.getColor(R.color.darkGrey))
                theme1Color = getColor(3, context.getColor(R.color.white))

                // The values are x and y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, so a radius of 16 rounds only the two top corners and
                // leaves the bottom ones square.
                val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)

                background = GradientDrawable()
                background.shape = GradientDrawable.RECTANGLE
                background.cornerRadii = radii
                // currentTheme is still 0 at this point, so this sets black; the onSelected call
                // below replaces it with the real theme color.
                background.setColor(
                    when(currentTheme){
                        1 -> theme2Color
                        2 -> theme4Color
                        3 -> theme3Color
                        4 -> theme1Color
                        else -> Color.BLACK
                    }
                )
                setBackground(background)
                onSelected(themeManager.evbetroThemeManager.theme)
            } finally {
                recycle()
            }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onSelected(themeManager.evbetroThemeManager.theme)
    }

    final override fun onSelected(selectedTheme : Int) {
        currentTheme = selectedTheme
        // Theme 1 uses theme2Color, theme 2 uses theme4Color, theme 3 uses theme3Color and theme 4
        // uses theme1Color; other values give black.
        background.setColor(
            when(currentTheme){
                1 -> theme2Color
                2 -> theme4Color
                3 -> theme3Color
                4 -> theme1Color
                else -> Color.BLACK
            }
        )
        setBackground(background)
    }

    /**
     * Sets one radius on all four corners, which replaces the top-only radii set in the
     * constructor.
     */
    open fun setCornerRadius(cornerRadius : Float){
        background.cornerRadius = cornerRadius
        setBackground(background)
    }

    /**
     * Creates the shared ThemeManager from the application context on first access and reuses it
     * on later calls.
     */
    private val themeManager : ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }

            return ThemeManager.instance as ThemeManager
        }
}
