/*
 * Gives the rounded layout a background color picked by theme number, with one color per theme
 * read from styled attributes. At construction the colors are read first and then the theme held
 * by ThemeManager is applied once. Later theme changes arrive through onSelected, as a
 * ThemeSelectionListener.
 */
package com.evbetro.uicomponents.viewgroups

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

class ThemeableRoundedCornersLayout(context: Context, attrs: AttributeSet?) :
    RoundedCornersLayout(context, attrs), ThemeSelectionListener {

    var currentTheme = 0

    var backgroundColor_DARK: Int = 0
    var backgroundColor_LIGHT: Int = 0
    var backgroundColor_FOCUS: Int = 0
    var backgroundColor_SUN: Int = 0

    init {
        getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrSetJ, 0, 0).run {
            // Attribute indices do not follow the field order: 0 is dark, 1 is focus, 2 is light
            // and 3 is sun. Each one falls back to black.
            try {
                backgroundColor_DARK =
                    getColor(0, Color.BLACK)
                backgroundColor_LIGHT =
                    getColor(2, Color.BLACK)
                backgroundColor_FOCUS =
                    getColor(1, Color.BLACK)
                backgroundColor_SUN =
                    getColor(3, Color.BLACK)
                // This call must come after the four reads, or it would apply the fields' initial
                // zero values.
                onSelected(ThemeManager.getInstance(getContext()).evbetroThemeManager.theme)
            } finally {
                recycle()
            }
        }
    }

    override fun onSelected(selectedTheme: Int) {
        currentTheme = selectedTheme
        setBackgroundColor(
            when (selectedTheme) {
                1 -> backgroundColor_DARK
                2 -> backgroundColor_LIGHT
                3 -> backgroundColor_FOCUS
                4 -> backgroundColor_SUN
                else -> Color.BLACK
            }
        )
    }
}
