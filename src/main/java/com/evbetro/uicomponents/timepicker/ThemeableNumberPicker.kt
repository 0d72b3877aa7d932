/*
 * Colours the digits of a NumberPicker according to a theme id. The constructor reads four colours
 * from styled attributes, makes sure the shared ThemeManager singleton exists, and applies its
 * current theme through onSelected. onAttachedToWindow repeats that lookup, so a theme changed
 * after construction is applied when the view is shown. onSelected records the id and, on API 29
 * and above, maps it to one of the four colours.
 */
package com.evbetro.uicomponents.timepicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.widget.NumberPicker
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

@SuppressLint("AppCompatCustomView")
class ThemeableNumberPicker(context: Context?, attrs: AttributeSet?) : NumberPicker(context!!, attrs), ThemeSelectionListener {

    /**
     * Each colour defaults to black and is replaced in init by styled attribute index 2 (light), 0
     * (dark), 1 (focus) or 3 (sun).
     */
    var numbersColor_LIGHT = Color.BLACK
    var numbersColor_DARK = Color.BLACK
    var numbersColor_FOCUS = Color.BLACK
    var numbersColor_SUN = Color.BLACK
    var currentTheme = 0

    init {

        val styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrSetO, 0, 0)
        try {

            numbersColor_LIGHT = styledAttrs.getColor(2, Color.BLACK)
            numbersColor_DARK = styledAttrs.getColor(0, Color.BLACK)
            numbersColor_FOCUS = styledAttrs.getColor(1, Color.BLACK)
            numbersColor_SUN = styledAttrs.getColor(3, Color.BLACK)

            // The singleton is created lazily with the application context, so the lookup below
            // does not meet null.
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(getContext().applicationContext)
            }

            ThemeManager.instance!!.evbetroThemeManager.theme.apply {
                onSelected(this)
            }
        }
        finally {
            // Recycled in finally, so the typed array is released even if ThemeManager creation or
            // onSelected throws.
            styledAttrs.recycle()
        }

    }

    override fun onSelected(theme: Int) {

        currentTheme = theme

        // NumberPicker's textColor setter exists only from API 29; below that, currentTheme is
        // still stored but the colour is left as it was.
        if (Build.VERSION.SDK_INT >= 29) {
            // theme ids: 1 dark, 2 light, 3 focus, 4 sun
            textColor = when (currentTheme) {
                1 -> {
                    numbersColor_DARK
                }
                2 -> {
                    numbersColor_LIGHT
                }
                3 -> {
                    numbersColor_FOCUS
                }
                4 -> {
                    numbersColor_SUN
                }
                else -> {
                    // Ids outside 1 to 4 fall back to black; for example, 0 gives Color.BLACK
                    // while 3 gives numbersColor_FOCUS.
                    Color.BLACK
                }
            }
        }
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

}
