/*
 * Themes an image view in two layers: a color filter over the image and a rounded background
 * shape, each with its own four colors read from XML attributes. onSelected stores the theme, sets
 * the filter and builds a new background drawable. It runs once during construction and again each
 * time the view attaches to a window, using the shared ThemeManager's current theme.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

open class ThemeableImageViewBackground(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs), ThemeSelectionListener {

    private val filterTheme1Color : Int
    private val filterTheme2Color : Int
    private val filterTheme3Color : Int
    private val filterTheme4Color : Int

    private val backgroundTheme1Color : Int
    private val backgroundTheme2Color : Int
    private val backgroundTheme3Color : Int
    private val backgroundTheme4Color : Int

    private var currentTheme = 0

    init {

        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetK, 0, 0).apply { //for custom xml attributes
            try {
                filterTheme1Color = getColor(6, Color.BLACK)
                filterTheme2Color = getColor(4, Color.BLACK)
                filterTheme3Color = getColor(5, Color.BLACK)
                filterTheme4Color = getColor(7, Color.BLACK)

                backgroundTheme1Color = getColor(2, Color.BLACK)
                backgroundTheme2Color = getColor(0, Color.BLACK)
                backgroundTheme3Color = getColor(1, Color.BLACK)
                backgroundTheme4Color = getColor(3, Color.BLACK)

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
        // The int overload of setColorFilter blends with SRC_ATOP. Theme 1 uses the filterTheme2
        // color and theme 2 uses the filterTheme1 color, themes 3 and 4 map straight across, and
        // other values give black.
        setColorFilter(when(currentTheme) {
            1 -> filterTheme2Color
            2 -> filterTheme1Color
            3 -> filterTheme3Color
            4 -> filterTheme4Color
            else -> Color.BLACK
        })

        // A new drawable is built on every call with a fixed corner radius of 150 pixels, and its
        // color uses the same swapped mapping for themes 1 and 2 as the filter.
        val buttonBg = GradientDrawable()
        buttonBg.cornerRadius = 15 * 10f
        buttonBg.setColor(when (currentTheme) {
            1 -> backgroundTheme2Color
            2 -> backgroundTheme1Color
            3 -> backgroundTheme3Color
            4 -> backgroundTheme4Color
            else -> Color.BLACK
        })
        background = buttonBg
    }

    /**
     * Creates the shared ThemeManager on first access and reuses it afterwards.
     */
    private val themeManager : ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }

            return ThemeManager.instance as ThemeManager
        }
}
