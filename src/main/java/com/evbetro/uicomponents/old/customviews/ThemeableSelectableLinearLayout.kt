/*
 * A LinearLayout whose rounded-rectangle background takes one of eight styled-attribute colours,
 * chosen by theme id and a private selected flag. Init builds one GradientDrawable with the
 * attribute's corner radius and keeps it; onSelected only recolours it and assigns it as the
 * background again. Init, attaching to a window and setSelected all run onSelected with the theme
 * from the shared ThemeManager, and getBackgroundColor does the colour lookup.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import ui.attrs.StyleableAttrs
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener

open class ThemeableSelectableLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), ThemeSelectionListener {
    private var selected = false
    private var currentTheme = 0
    private val lightColor: Int
    private val darkColor: Int
    private val focusColor: Int
    private val sunColor: Int
    private val selLightOn: Int
    private val selDarkOn: Int
    private val selFocusOn: Int
    private val selSunOn: Int
    /**
     * Built once and reused, so recolouring keeps the same shape and corner radius.
     */
    private val backgroundDrawable: GradientDrawable

    init {
        val array = this.context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetQ, 0, 0)
        try {
            // Read in pixels from dimension attribute 0; if the attribute is absent it is 0, which
            // gives square corners.
            val cornerRadius = array.getDimension(0, 0f)

            // Indices 1-4 hold selected colours and 5-8 unselected colours, each group in dark,
            // focus, light, sun order.
            lightColor = array.getColor(7, Color.BLACK)
            darkColor = array.getColor(5, Color.BLACK)
            focusColor = array.getColor(6, Color.BLACK)
            sunColor = array.getColor(8, Color.BLACK)
            selLightOn = array.getColor(3, Color.BLACK)
            selDarkOn = array.getColor(1, Color.BLACK)
            selFocusOn = array.getColor(2, Color.BLACK)
            selSunOn = array.getColor(4, Color.BLACK)

            backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                this.cornerRadius = cornerRadius
                // currentTheme is still 0 at this point, which maps to black. The onSelected call
                // below replaces that colour with the one for the real theme.
                setColor(getBackgroundColor(currentTheme))
            }
            this@ThemeableSelectableLinearLayout.background = backgroundDrawable

            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(this.context.applicationContext)
            }
            val themeManager = ThemeManager.instance!!
            onSelected(themeManager.evbetroThemeManager.theme)
        } finally {
            array.recycle()
        }
    }

    /**
     * Also stores the theme, although getBackgroundColor works from its argument and the flag.
     */
    final override fun onSelected(theme: Int) {
        currentTheme = theme
        backgroundDrawable.setColor(getBackgroundColor(theme))
        this@ThemeableSelectableLinearLayout.background = backgroundDrawable
    }

    // Theme ids: 1 dark, 2 light, 3 focus, 4 sun
    fun getBackgroundColor(theme: Int): Int {
        // Example: theme 4 gives sunColor when unselected and selSunOn when selected, and any id
        // outside 1 to 4 gives black.
        return when(selected) {
            false -> when (theme) {
                2 -> lightColor
                1 -> darkColor
                3 -> focusColor
                4 -> sunColor
                else -> Color.BLACK
            }
            true -> when (theme) {
                2 -> selLightOn
                1 -> selDarkOn
                3 -> selFocusOn
                4 -> selSunOn
                else -> Color.BLACK
            }
        }
    }

    /**
     * Returns the private flag, so callers read back exactly what setSelected stored.
     */
    final override fun isSelected(): Boolean {
        return selected
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.evbetroThemeManager.theme)
    }

    /**
     * Stores the flag and recolours immediately, without calling the View implementation.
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
