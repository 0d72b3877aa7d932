/*
 * Recolors a Lottie animation by theme using four colors read from XML attributes. onSelected adds
 * a color-filter callback either for every layer or only for content under the colored key path,
 * and it skips a call for the theme it last applied. It is called again on attach, after a new
 * animation resource is set, and when playback starts.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

class ThemeableLottieAnimationView(context: Context, attrs: AttributeSet) : LottieAnimationView(context, attrs, 0), ThemeSelectionListener {
    private val theme2Color: Int
    private val theme1Color: Int
    private val theme3Color: Int
    private val theme4Color: Int

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetM, 0, 0).apply { //for custom xml attributes
            try {
                theme2Color = getColor(6, Color.BLACK)
                theme1Color = getColor(4, Color.BLACK)
                theme3Color = getColor(5, Color.BLACK)
                theme4Color = getColor(7, Color.BLACK)

                // This runs before the currentTheme initializer below, while the field still holds
                // 0, so a current theme of 0 returns early here.
                onSelected(themeManager.evbetroThemeManager.theme)
            } finally {
                recycle()
            }
        }
    }

    // reset after init so the theme is applied again once attached
    private var currentTheme = -1
    /**
     * Set to -1 after init, so the first real resource id passes the check in setAnimation.
     */
    private var animationRes = -1

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        onSelected(themeManager.evbetroThemeManager.theme)
    }

    override fun onSelected(selectedTheme : Int) {
        if (currentTheme == selectedTheme) return
        currentTheme = selectedTheme
        // Each theme number maps straight to the field with the same number; other values give
        // black.
        val color = when (currentTheme) {
            1 -> theme1Color
            2 -> theme2Color
            3 -> theme3Color
            4 -> theme4Color
            else -> Color.BLACK
        }

        // Theme 4 filters every layer, and the other themes filter only content under a layer
        // named colored.
        val keyPath = if (currentTheme == 4) {
            KeyPath("**")
        } else {
            KeyPath("colored", "**")
        }
        // Each time Lottie asks for the value, the callback returns a new filter of the captured
        // color.
        val callback = SimpleLottieValueCallback<ColorFilter> { SimpleColorFilter(color) }
        addValueCallback(
            keyPath,
            LottieProperty.COLOR_FILTER,
            callback
        )
    }

    private val themeManager : ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }

            return ThemeManager.instance as ThemeManager
        }

    override fun setAnimation(rawRes: Int) {
        // Skips the reload and the theme call when the same resource is set again.
        if (rawRes == animationRes) return

        animationRes = rawRes
        super.setAnimation(rawRes)
        onSelected(themeManager.evbetroThemeManager.theme)
    }

    override fun playAnimation() {
        super.playAnimation()

        onSelected(themeManager.evbetroThemeManager.theme)
    }

    companion object {
        const val DEFAULT_THEME = 0
    }
}
