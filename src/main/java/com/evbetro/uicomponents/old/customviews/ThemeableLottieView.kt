/*
 * Lets callers register colours per Lottie key path, one for each of four themes, and applies the
 * colour matching the current theme as a colour-filter callback. registerColors only stores
 * entries, and nothing is painted until refreshColors runs. That happens either through a direct
 * call or through onSelected, which ignores its argument and reads the theme from the shared
 * ThemeManager instead.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.util.AttributeSet
import app.callbacks.CompositeCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener

class ThemeableLottieView(context: Context, attrs: AttributeSet?) :
    LottieAnimationView(context, attrs, 0),
    ThemeSelectionListener {

    /**
     * Each key is the key-path segments joined with commas. Insertion order sets the order in
     * which callbacks are added.
     */
    val colorEntries: LinkedHashMap<String, Map<String, Int>> = LinkedHashMap()

    override fun onSelected(theme: Int) {
        refreshColors()
    }

    fun registerColors(
        paths: Array<String?>,
        colorLight: Int,
        colorDark: Int,
        colorFocus: Int,
        colorSun: Int
    ) {
        // Example: ["layer", "**"] is stored as "layer,**" and split back into those two segments
        // by refreshColors. Registering the same paths again replaces the earlier colours.
        val ss = paths.joinToString(",")
        colorEntries[ss] = mapOf(
            "colorLight" to colorLight,
            "colorDark" to colorDark,
            "colorFocus" to colorFocus,
            "colorSun" to colorSun
        )
    }

    fun refreshColors() {
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val theme = ThemeManager.instance!!.evbetroThemeManager.theme

        // Runs only for its side effects on each entry; the list that map returns is not used.
        colorEntries.map { entry ->
            // Theme ids: 1 dark, 2 light, 3 focus, 4 sun
            val color = when(theme) {
                2 -> {
                    entry.value["colorLight"]
                }
                1 -> {
                    entry.value["colorDark"]
                }
                3 -> {
                    entry.value["colorFocus"]
                }
                4 -> {
                    entry.value["colorSun"]
                }
                else -> null;
            }

            // A theme outside 1 to 4 yields null, so that entry gets no new callback.
            color?.let{
                addValueCallback(
                    KeyPath(*entry.key.split(",").toTypedArray()),
                    LottieProperty.COLOR_FILTER,
                    CompositeCallback(this, it)
                )
            }
        }
    }
}
