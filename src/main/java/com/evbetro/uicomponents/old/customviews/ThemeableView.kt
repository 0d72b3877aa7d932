/*
 * Tints a plain view's background with one of four colours read from XML attributes, chosen by the
 * current app theme id. The constructor reads the colours, creates the shared ThemeManager if
 * needed and applies the current theme. Each attach to a window applies the theme again through
 * onSelected.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

/**
 * Custom theme aware view
 */
class ThemeableView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0), ThemeSelectionListener {
    /** background colour for each of the four themes */
    var backgroundColor_LIGHT = 0
    var backgroundColor_DARK = 0
    var backgroundColor_FOCUS = 0
    var backgroundColor_SUN = 0
    var currentTheme = 0

    init {
        // read the background colour of each theme
        val style = this.context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.attrSetH, 0, 0
        )
        try {
            // Indices are positions in StyleableAttrs.attrSetH, not theme order, and every colour
            // defaults to black when unset.
            backgroundColor_DARK = style.getColor(0, Color.BLACK)
            backgroundColor_LIGHT = style.getColor(2, Color.BLACK)
            backgroundColor_FOCUS = style.getColor(1, Color.BLACK)
            backgroundColor_SUN = style.getColor(3, Color.BLACK)
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(this.context.applicationContext)
            }
            val themeManager = ThemeManager.instance!!
            onSelected(themeManager.evbetroThemeManager.getTheme())
        } finally {
            style.recycle()
        }
    }

    // theme ids: 1 dark, 2 light, 3 focus, 4 sun
    override fun onSelected(theme: Int) {
        currentTheme = theme

        // An id outside 1 to 4 gives black, the same colour as an unset attribute.
        val themeColor = when (theme) {
            2 -> backgroundColor_LIGHT
            1 -> backgroundColor_DARK
            3 -> backgroundColor_FOCUS
            4 -> backgroundColor_SUN
            else -> Color.BLACK
        }

        // The colour is applied as a tint list that holds that single colour for every state; the
        // background itself is not replaced.
        this.backgroundTintList = ColorStateList.valueOf(themeColor)
    }

    /**
     * The theme is read again on each attach, so a view that was detached while the theme changed
     * picks up the current colour.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.evbetroThemeManager.getTheme())
    }
}
