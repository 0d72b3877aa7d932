/*
 * Gives a FrameLayout a solid background color chosen by theme number. The four colors are read
 * from XML attributes, and the current theme is applied once from the shared ThemeManager during
 * construction. The view has no attach hook, so a later theme change shows only when something
 * calls onSelected.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

open class ThemeableFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ThemeSelectionListener {

    private val theme1Color: Int
    private val theme2Color: Int
    private val theme3Color: Int
    private val theme4Color: Int

    init {

        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetH, 0, 0).apply {
            try {

                theme1Color = getColor(0, Color.BLACK)
                theme2Color = getColor(2, Color.BLACK)
                theme3Color = getColor(1, Color.BLACK)
                theme4Color = getColor(3, Color.BLACK)
                onSelected(themeManager.evbetroThemeManager.theme)
            } finally {
                recycle()
            }
        }
    }

    final override fun onSelected(selectedTheme: Int) {
        // Each theme number maps straight to the field with the same number; any other value gives
        // black, and the selected theme is not stored.
        val bgColor = when (selectedTheme) {
            1 -> theme1Color
            2 -> theme2Color
            3 -> theme3Color
            4 -> theme4Color
            else -> Color.BLACK
        }
        setBackgroundColor(bgColor)
    }

    /**
     * Creates the shared ThemeManager on first access and reuses it afterwards.
     */
    private val themeManager: ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }

            return ThemeManager.instance as ThemeManager
        }
}
