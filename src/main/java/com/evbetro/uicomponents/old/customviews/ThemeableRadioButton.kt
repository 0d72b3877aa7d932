/*
 * Tints a radio button's indicator, using one of four theme colours from styled attributes for the
 * unchecked state and a fixed colour resource for the checked state. onSelected builds the tint
 * list from the theme it receives. Init and every attach to a window call it with the theme read
 * from the shared ThemeManager, which is created from the application context if absent.
 * onSelected is final, so subclasses keep this mapping.
 */
package com.evbetro.uicomponents.old.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import ui.attrs.StyleableAttrs
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener

open class ThemeableRadioButton(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatRadioButton(context, attrs),
    ThemeSelectionListener {
    private val tintLight: Int
    private val tintDark: Int
    private val tintFocus: Int
    private val tintSun: Int

    init {
        // Indices 0-3 hold dark, focus, light and sun tints; any attribute that is absent gives
        // black.
        val array = this.context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetN, 0, 0)
        try {
            tintLight = array.getColor(2, Color.BLACK)
            tintDark = array.getColor(0, Color.BLACK)
            tintFocus = array.getColor(1, Color.BLACK)
            tintSun = array.getColor(3, Color.BLACK)

            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(this.context.applicationContext)
            }
            val themeManager = ThemeManager.instance!!
            onSelected(themeManager.evbetroThemeManager.theme)
        } finally {
            array.recycle()
        }
    }

    @SuppressLint("RestrictedApi")
    final override fun onSelected(theme: Int) {
        // ColorStateList uses the first state set that matches. An unchecked button takes the
        // theme tint, and a checked one takes the second colour.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        // Theme ids: 1 dark, 2 light, 3 focus, 4 sun
        val tint = when (theme) {
            2 -> tintLight
            1 -> tintDark
            3 -> tintFocus
            4 -> tintSun
            else -> Color.BLACK
        }
        val final = intArrayOf(
            tint,
            when (theme) {
                // Themes 1, 2 and 3 share one colour resource for the checked state, theme 4 uses
                // another, and any other id gives black.
                1, 2, 3 -> context.getColor(2131100967)
                4 -> context.getColor(2131100080)
                else -> Color.BLACK
            }
        )
        // The support tint setter is a restricted API, which is why the lint suppression is
        // needed.
        setSupportButtonTintList(ColorStateList(states, final))
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        // Re-reading the theme on attach picks up a change made while the view was detached.
        onSelected(themeManager.evbetroThemeManager.theme)
    }
}
