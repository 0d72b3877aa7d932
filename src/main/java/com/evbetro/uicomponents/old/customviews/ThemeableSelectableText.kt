/*
 * A text view whose text colour comes from eight styled-attribute colours: one per theme id for
 * the unselected state and one per theme id for the selected state. onSelected picks the colour
 * from its theme argument and a private selected flag and sets it as the text colour. Init,
 * onAttachedToWindow and setSelected each call it with the theme read from the shared
 * ThemeManager, which is created from the application context if absent.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.attrs.StyleableAttrs
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener

open class ThemeableSelectableText(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs), ThemeSelectionListener {
    /**
     * This flag alone chooses which colour set applies. setSelected does not call the View
     * implementation, so View's own selected state stays unchanged.
     */
    private var selected = false
    private val textLight: Int
    private val textDark: Int
    private val textFocus: Int
    private val textSun: Int
    private val selLightOn: Int
    private val selDarkOn: Int
    private val selFocusOn: Int
    private val selSunOn: Int

    init {
        // Indices 0-3 hold selected colours and 4-7 normal text colours, each group in dark,
        // focus, light, sun order; an absent attribute gives black.
        val array = this.context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetS, 0, 0)
        try {
            selLightOn = array.getColor(2, Color.BLACK)
            selDarkOn = array.getColor(0, Color.BLACK)
            selFocusOn = array.getColor(1, Color.BLACK)
            selSunOn = array.getColor(3, Color.BLACK)
            textLight = array.getColor(6, Color.BLACK)
            textDark = array.getColor(4, Color.BLACK)
            textFocus = array.getColor(5, Color.BLACK)
            textSun = array.getColor(7, Color.BLACK)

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
        // Theme ids: 1 dark, 2 light, 3 focus, 4 sun
        setTextColor(when (selected) {
            false -> when (theme) {
                2 -> textLight
                1 -> textDark
                3 -> textFocus
                4 -> textSun
                else -> Color.BLACK
            }

            // Example: theme 2 with the flag true gives selLightOn, and setSelected(false) then
            // switches the text to textLight.
            true -> when (theme) {
                2 -> selLightOn
                1 -> selDarkOn
                3 -> selFocusOn
                4 -> selSunOn
                else -> Color.BLACK
            }
        })
    }

    /**
     * Re-reading the theme on attach covers a change made while the view was detached.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.evbetroThemeManager.theme)
    }

    /**
     * Stores the flag and recolours at once from the current theme.
     */
    override fun setSelected(selected: Boolean) {
        this.selected = selected
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.evbetroThemeManager.theme)
    }
}
