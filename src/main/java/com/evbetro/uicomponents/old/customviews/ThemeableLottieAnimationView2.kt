/*
 * Reads eight colours from styled attributes, a base and an accent colour for each of four themes,
 * and applies them to the Lottie animation as colour-filter callbacks on the "base" and "accent"
 * layer key paths. Every path goes through onSelected with the theme reported by the shared
 * ThemeManager: init, attaching to a window, and loading a new raw animation all call it.
 * onSelected compares the theme with currentTheme and does nothing when it has not changed.
 * setAnimation does the same kind of check against currentRawRes.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import ui.attrs.StyleableAttrs
import colorcallbacks.AccentColorFilterCallback
import colorcallbacks.BaseColorFilterCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener

class ThemeableLottieAnimationView2(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs, 0), ThemeSelectionListener {
    private val baseLight: Int
    private val baseDark: Int
    private val baseFocus: Int
    private val baseSun: Int
    private val accentLight: Int
    private val accentDark: Int
    private val accentFocus: Int
    private val accentSun: Int

    /**
     * Starts at -1, so the first onSelected call with any real theme id applies colours.
     */
    private var currentTheme = -1
    private var currentRawRes = -1

    init {
        // Attribute indices 0-3 hold base colours and 4-7 hold accent colours, each group in dark,
        // focus, light, sun order. Any attribute that is absent reads as black.
        val array = this.context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetM, 0, 0)
        try {
            baseLight = array.getColor(2, Color.BLACK)
            baseDark = array.getColor(0, Color.BLACK)
            baseFocus = array.getColor(1, Color.BLACK)
            baseSun = array.getColor(3, Color.BLACK)
            accentLight = array.getColor(6, Color.BLACK)
            accentDark = array.getColor(4, Color.BLACK)
            accentFocus = array.getColor(5, Color.BLACK)
            accentSun = array.getColor(7, Color.BLACK)

            // The getter below creates the shared ThemeManager on first use, so the theme can be
            // read during construction.
            val themeManager = this@ThemeableLottieAnimationView2.themeManager
            onSelected(themeManager.evbetroThemeManager.theme)
        } finally {
            array.recycle()
        }
    }

    /**
     * Has no backing field, so init can use it even though it is declared later. Every read
     * returns ThemeManager.instance, building it from the application context when it is null.
     */
    private val themeManager: ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }
            return ThemeManager.instance!!
        }

    override fun onSelected(theme: Int) {
        // A repeat call with the theme already applied returns before any callback is added.
        if (currentTheme == theme) {
            return
        }
        currentTheme = theme

        // Theme ids: 1 dark, 2 light, 3 focus, 4 sun
        val base = when (theme) {
            // Example: theme 2 selects baseLight and accentLight. An id outside 1 to 4 paints both
            // layers black.
            2 -> baseLight
            1 -> baseDark
            3 -> baseFocus
            4 -> baseSun
            else -> Color.BLACK
        }
        val accent = when (theme) {
            2 -> accentLight
            1 -> accentDark
            3 -> accentFocus
            4 -> accentSun
            else -> Color.BLACK
        }

        // The "**" wildcard matches everything beneath the layer named "base", so the filter
        // reaches all of that layer's content.
        addValueCallback(KeyPath("base", "**"), LottieProperty.COLOR_FILTER, BaseColorFilterCallback(base))
        addValueCallback(KeyPath("accent", "**"), LottieProperty.COLOR_FILTER, AccentColorFilterCallback(accent))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onSelected(themeManager.evbetroThemeManager.theme)
    }

    override fun setAnimation(rawRes: Int) {
        // Passing the resource id already loaded is a no-op and keeps the current composition.
        if (rawRes == currentRawRes) {
            return
        }
        currentRawRes = rawRes
        super.setAnimation(rawRes)
        onSelected(themeManager.evbetroThemeManager.theme)
    }
}
