/*
 * Shows a dock app icon and tints its drawable with one of four colors chosen by the current theme
 * number. The colors are read once from styled attributes at construction. Later, updateTint picks
 * the color matching the theme reported by the shared ThemeManager and hands the drawable to the
 * image view. Tinting is refreshed on attach to a window and whenever a theme is selected.
 * Assigning iconDrawable does not redraw by itself, so callers call updateTint after setting it.
 */
package com.evbetro.kotlintiles.ui.dock

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

class DockAppIconView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet), ThemeSelectionListener {

    /**
     * The passed theme is ignored; updateTint reads the theme from the theme manager itself.
     */
    override fun onSelected(theme: Int) {
        updateTint()
    }

    /**
     * Assigning this alone does not show it; the drawable reaches the view only through
     * updateTint.
     */
    var iconDrawable: Drawable? = null

    private val tintForTheme2: Int
    private val tintForTheme1: Int
    private val tintForTheme3: Int
    private val tintForTheme4: Int
    private var initialized: Boolean = false
    /**
     * Creates the shared ThemeManager on first access, built from the application context, and
     * returns that same instance afterwards.
     */
    private val themeManager: ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }
            return ThemeManager.instance!!
        }


    init {
        // Attribute indices map unevenly to themes: index 0 is theme 1, index 1 is theme 3, index
        // 2 is theme 2 and index 3 is theme 4. A missing attribute falls back to black.
        val attributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.dockAppIconView, 0, 0)
        try {
            tintForTheme2 = attributes.getColor(2, Color.BLACK)
            tintForTheme1 = attributes.getColor(0, Color.BLACK)
            tintForTheme3 = attributes.getColor(1, Color.BLACK)
            tintForTheme4 = attributes.getColor(3, Color.BLACK)
            // Reads the current theme; the value itself is not used here.
            themeManager.themeProvider.theme
            // Runs while initialized is still false, so it takes the untinted branch; iconDrawable
            // is still null here, so only a null drawable is set.
            updateTint()
        } finally {
            // Recycled in finally so the typed array is released even if reading a color throws.
            attributes.recycle()
        }
        initialized = true

    }

    /**
     * Example: once constructed, with theme 3 reported, the drawable is tinted with the color from
     * attribute index 1; a theme outside 1 to 4 tints it black.
     */
    fun updateTint() {
        if (initialized) {
            iconDrawable?.let {
                it.setTint(
                    when (themeManager.themeProvider.theme) {
                        1 -> tintForTheme1
                        2 -> tintForTheme2
                        3 -> tintForTheme3
                        4 -> tintForTheme4
                        else -> Color.BLACK
                    }
                )
            }
        } else {
            iconDrawable?.let {
                iconDrawable?.setTintList(null)
            }
        }
        // Runs on both branches, so the current drawable, tinted or not and including null, is
        // always pushed to the view.
        super.setImageDrawable(iconDrawable)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reads the current theme; the value itself is not used here.
        themeManager.themeProvider.theme
        updateTint()

    }
}
