/*
 * Colours a seek bar's track background, progress and thumb using twelve styled-attribute colours:
 * four per part, one for each theme id from 1 to 4. onSelected picks the three colours for a theme
 * and sets each one as a single-colour tint list. Init and every attach to a window call it, with
 * the theme read from the shared ThemeManager. A theme id outside 1 to 4 turns all three parts
 * black.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import ui.attrs.StyleableAttrs
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener

open class ThemeableSeekBar(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatSeekBar(context, attrs),
    ThemeSelectionListener {
    /**
     * Holds the last theme passed to onSelected; it is 0 until init applies one.
     */
    private var currentTheme = 0
    private val progressBgLight: Int
    private val progressBgDark: Int
    private val progressBgFocus: Int
    private val progressBgSun: Int
    private val progressLight: Int
    private val progressDark: Int
    private val progressFocus: Int
    private val progressSun: Int
    private val thumbLight: Int
    private val thumbDark: Int
    private val thumbFocus: Int
    private val thumbSun: Int

    init {
        val array = this.context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetP, 0, 0)
        try {
            // Indices are grouped by part: 0-3 track background, 4-7 progress, 8-11 thumb. Within
            // each group the order is dark, focus, light, sun, and an absent attribute gives
            // black.
            progressBgDark = array.getColor(0, Color.BLACK)
            progressBgLight = array.getColor(2, Color.BLACK)
            progressBgFocus = array.getColor(1, Color.BLACK)
            progressBgSun = array.getColor(3, Color.BLACK)
            progressDark = array.getColor(4, Color.BLACK)
            progressLight = array.getColor(6, Color.BLACK)
            progressFocus = array.getColor(5, Color.BLACK)
            progressSun = array.getColor(7, Color.BLACK)
            thumbDark = array.getColor(8, Color.BLACK)
            thumbLight = array.getColor(10, Color.BLACK)
            thumbFocus = array.getColor(9, Color.BLACK)
            thumbSun = array.getColor(11, Color.BLACK)

            // Creates the shared ThemeManager from the application context if nothing has created
            // it yet, so the non-null assertion below holds.
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(this.context.applicationContext)
            }
            val themeManager = ThemeManager.instance!!
            onSelected(themeManager.evbetroThemeManager.theme)
        } finally {
            array.recycle()
        }
    }

    final override fun onSelected(theme: Int) {
        currentTheme = theme
        // Theme ids: 1 dark, 2 light, 3 focus, 4 sun
        progressBackgroundTintList = ColorStateList.valueOf(when(theme) {
            2 -> progressBgLight
            1 -> progressBgDark
            3 -> progressBgFocus
            4 -> progressBgSun
            else -> Color.BLACK
        })
        // Example: theme 3 sets progressFocus here, with progressBgFocus and thumbFocus on the
        // other two parts.
        progressTintList = ColorStateList.valueOf(when (theme) {
            2 -> progressLight
            1 -> progressDark
            3 -> progressFocus
            4 -> progressSun
            else -> Color.BLACK
        })
        thumbTintList = ColorStateList.valueOf(when (theme) {
            2 -> thumbLight
            1 -> thumbDark
            3 -> thumbFocus
            4 -> thumbSun
            else -> Color.BLACK
        })
    }

    /**
     * Reapplies colours on attach, so a theme chosen while the view was detached shows up.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.evbetroThemeManager.theme)
    }
}
