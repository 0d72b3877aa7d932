/*
 * Colours a text view's text and links by the current app theme, using eight colours read once
 * from XML attributes: one text colour and one link colour for each of four themes. The
 * constructor reads the colours, creates the shared ThemeManager if none exists yet, and applies
 * the current theme. Attaching the view to a window applies the theme again. onSelected looks up
 * the pair for a theme id, so the colours must be read before it first runs.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

/**
 * Custom theme aware text view
 */
open class ThemeableTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs), ThemeSelectionListener {
    /** text and link colours for each of the four themes */
    private val textColorLight: Int
    private val textColorDark: Int
    private val textColorFocus: Int
    private val textColorSun: Int
    private val linkColorLight: Int
    private val linkColorDark: Int
    private val linkColorFocus: Int
    private val linkColorSun: Int
    private var currentTheme = 0

    init {
        // read the text and link colour of each theme
        val style = this.context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.attrSetT, 0, 0
        )
        try {
            // Indices are positions in StyleableAttrs.attrSetT, not theme order. The sun
            // text colour defaults to white and the other text colours default to black.
            textColorLight = style.getColor(6, Color.BLACK)
            textColorDark = style.getColor(4, Color.BLACK)
            textColorFocus = style.getColor(5, Color.BLACK)
            textColorSun = style.getColor(7, Color.WHITE)

            linkColorLight = style.getColor(2, Color.BLUE)
            linkColorDark = style.getColor(0, Color.BLUE)
            linkColorFocus = style.getColor(1, Color.BLUE)
            linkColorSun = style.getColor(3, Color.BLUE)

            // The shared manager is created lazily with the application context, so the first
            // themeable view built creates it and later views reuse it.
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(this.context.applicationContext)
            }
            val themeManager = ThemeManager.instance!!
            // This runs only after all eight colours are assigned, because onSelected reads them.
            onSelected(themeManager.evbetroThemeManager.getTheme())
        } finally {
            // Recycling in finally releases the attribute array even if creating the manager or
            // reading the theme throws.
            style.recycle()
        }
    }

    // theme ids: 1 dark, 2 light, 3 focus, 4 sun
    final override fun onSelected(theme: Int) {
        currentTheme = theme

        // An unknown id such as 0 or 5 falls to -0x1000000, which is 0xFF000000, opaque black.
        val textColor = when (currentTheme) {
            2 -> textColorLight
            1 -> textColorDark
            3 -> textColorFocus
            4 -> textColorSun
            else -> -0x1000000
        }
        setTextColor(textColor)

        val linkColor = when (currentTheme) {
            2 -> linkColorLight
            1 -> linkColorDark
            3 -> linkColorFocus
            4 -> linkColorSun
            else -> -0x1000000
        }
        setLinkTextColor(linkColor)
    }

    /**
     * The theme is read again on every attach, so a view reattached after a theme change shows the
     * current colours.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.evbetroThemeManager.getTheme())
    }
}
