/*
 * Paints a blur view in one of four themes: the constructor reads twelve colors from XML
 * attributes, which are a normal, a highlighted and a blur color for each theme, and then applies
 * the current theme from the shared ThemeManager. onSelected picks the foreground color from the
 * theme and the highlight flag, and picks the opaque color for disabled blur from the theme alone.
 * Attaching to a window and changing the highlight both rerun onSelected with the manager's
 * current theme.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.evbetro.blurview.BlurView
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

open class ThemeableBlurView(context: Context, attrs: AttributeSet) : BlurView(context, attrs), ThemeSelectionListener {

    private val theme1Color : Int
    private val theme2Color : Int
    private val theme3Color : Int
    private val theme4Color : Int

    private val theme1HighlightColor : Int
    private val theme2HighlightColor : Int
    private val theme3HighlightColor : Int
    private val theme4HighlightColor : Int

    private val theme1BlurColor : Int
    private val theme2BlurColor : Int
    private val theme3BlurColor : Int
    private val theme4BlurColor : Int

    /**
     * Selects the highlighted or the normal foreground set in onSelected; it starts false, so the
     * call made during init uses the normal colors.
     */
    private var highlighted = false
    private var currentTheme = 0

    init {

        // Indices are positions in StyleableAttrs.attrSetI, not theme numbers: theme1 reads
        // index 10 and theme2 reads index 8.
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetI, 0, 0).apply { //for custom xml attributes
            try {
                theme1Color = getColor(10, Color.BLACK)
                theme2Color = getColor(8, Color.BLACK)
                theme3Color = getColor(9, Color.BLACK)
                theme4Color = getColor(11, Color.BLACK)

                theme1HighlightColor = getColor(6, Color.BLACK)
                theme2HighlightColor = getColor(4, Color.BLACK)
                theme3HighlightColor = getColor(5, Color.BLACK)
                theme4HighlightColor = getColor(7, Color.BLACK)

                theme1BlurColor = getColor(2, Color.WHITE)
                theme2BlurColor = getColor(0, Color.WHITE)
                theme3BlurColor = getColor(1, Color.WHITE)
                theme4BlurColor = getColor(3, Color.WHITE)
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

    /**
     * The flag is stored before onSelected runs because onSelected reads it to choose the
     * foreground color.
     */
    open fun setHighLighted(highlight : Boolean) {
        highlighted = highlight
        onSelected(themeManager.evbetroThemeManager.theme)
        invalidate()
    }

    final override fun onSelected (selectedTheme : Int) {
        currentTheme = selectedTheme
        // Theme 1 takes the theme2 fields and theme 2 takes the theme1 fields, while themes 3 and
        // 4 map straight across; any other value falls back to black.
        setForegroundColor(when (currentTheme) {
            1 -> if (highlighted) theme2HighlightColor else theme2Color
            2 -> if (highlighted) theme1HighlightColor else theme1Color
            3 -> if (highlighted) theme3HighlightColor else theme3Color
            4 -> if (highlighted) theme4HighlightColor else theme4Color
            else -> Color.BLACK})

        val color = when (currentTheme) {
            1 -> theme2BlurColor
            2 -> theme1BlurColor
            3 -> theme3BlurColor
            4 -> theme4BlurColor
            else -> Color.BLACK
        }

        // An opaque white blur color is passed as null, and white is also the default for an unset
        // attribute; unknown themes pass black.
        setOpaqueColorForDisabledBlur(if (color == Color.WHITE) null else color)
    }

    /**
     * Creates the shared ThemeManager with the application context on first access and returns
     * that same instance on later calls.
     */
    private val themeManager : ThemeManager
    get() {
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }

        return ThemeManager.instance as ThemeManager
    }
}
