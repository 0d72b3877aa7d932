/*
 * Draws a pill-shaped background behind an image and can tint the image, both according to the
 * theme and a private selected flag. onSelected stores the theme, retints the image, and replaces
 * the background with a new GradientDrawable whose colour depends on the flag and the theme. It
 * runs from init, on attach and from setSelected. setImageDrawable passes through setTintedImage
 * with tinting off, so only setTintedImage(drawable, true) applies a themed tint, which comes from
 * the bg colours. Absent attributes and unknown theme ids fall back to black.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ui.attrs.StyleableAttrs
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener

open class ThemeableSelectableIconBackground(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs), ThemeSelectionListener {
    /**
     * setSelected writes this flag without calling the View implementation, so the colours follow
     * this flag rather than View's own selected state.
     */
    private var selected = false
    private val bgLight: Int
    private val bgDark: Int
    private val bgFocus: Int
    private val bgSun: Int
    private val selBgLight: Int
    private val selBgDark: Int
    private val selBgFocus: Int
    private val selBgSun: Int
    private val selBgLightOn: Int
    private val selBgDarkOn: Int
    private val selBgFocusOn: Int
    private val selBgSunOn: Int
    private var currentTheme = 0
    private var imageTintEnabled = true
    /**
     * Kept so that updateImageTint can retint the same drawable when the theme changes.
     */
    private var imageDrawable: Drawable? = null

    init {
        // Indices 1-4 hold image tints, 5-8 selected backgrounds and 9-12 unselected backgrounds,
        // each group in dark, focus, light, sun order.
        val array = this.context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetR, 0, 0)
        try {
            bgDark = array.getColor(1, Color.BLACK)
            bgLight = array.getColor(3, Color.BLACK)
            bgFocus = array.getColor(2, Color.BLACK)
            bgSun = array.getColor(4, Color.BLACK)
            selBgLight = array.getColor(11, Color.BLACK)
            selBgDark = array.getColor(9, Color.BLACK)
            selBgFocus = array.getColor(10, Color.BLACK)
            selBgSun = array.getColor(12, Color.BLACK)
            selBgLightOn = array.getColor(7, Color.BLACK)
            selBgDarkOn = array.getColor(5, Color.BLACK)
            selBgFocusOn = array.getColor(6, Color.BLACK)
            selBgSunOn = array.getColor(8, Color.BLACK)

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
     * During init imageDrawable is still null, so this first updateImageTint call changes nothing.
     */
    final override fun onSelected(theme: Int) {
        currentTheme = theme
        updateImageTint()

        // Theme ids: 1 dark, 2 light, 3 focus, 4 sun
        background = GradientDrawable().apply {
            // A fresh drawable is made on each call. A radius of 150 px fully rounds the ends of
            // any view up to 300 px tall.
            cornerRadius = 150f
            // Example: theme 1 with the flag false gives selBgDark, and after setSelected(true)
            // the same theme gives selBgDarkOn.
            setColor(when(selected) {
                false -> when (theme) {
                    2 -> selBgLight
                    1 -> selBgDark
                    3 -> selBgFocus
                    4 -> selBgSun
                    else -> Color.BLACK
                }
                true -> when (theme) {
                    2 -> selBgLightOn
                    1 -> selBgDarkOn
                    3 -> selBgFocusOn
                    4 -> selBgSunOn
                    else -> Color.BLACK
                }
            })
        }
    }

    fun setTintedImage(drawable: Drawable?, tintEnabled: Boolean) {
        imageDrawable = drawable
        imageTintEnabled = tintEnabled
        // Calls the superclass directly, because the override below would re-enter this method
        // with tinting turned off.
        super.setImageDrawable(imageDrawable)
        updateImageTint()
    }

    fun updateImageTint() {
        imageDrawable?.apply {
            if (imageTintEnabled) {
                setTint(
                    when (currentTheme) {
                        // The image tint reuses the bg colours, chosen from the stored
                        // currentTheme rather than a parameter.
                        2 -> bgLight
                        1 -> bgDark
                        3 -> bgFocus
                        4 -> bgSun
                        else -> Color.BLACK
                    }
                )
            } else {
                // Removes any tint set earlier on this drawable, so the image shows its own
                // colours.
                setTintList(null)
            }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.evbetroThemeManager.theme)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Any ordinary image assignment shows the image untinted.
        setTintedImage(drawable, false)
    }

    override fun setSelected(selected: Boolean) {
        // Rebuilds the background right away for the new flag, using the current theme.
        this.selected = selected
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!
        onSelected(themeManager.evbetroThemeManager.theme)
    }
}
