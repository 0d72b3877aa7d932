/*
 * Tints an image view's drawable with a color chosen by the active theme. The two-argument
 * constructor reads four tint colors from XML attributes and applies the current theme. onSelected
 * stores the theme, and updateTint applies it whenever the theme, the drawable or the tint flag
 * changes. setImageWithTint can turn tinting off, and updateTint then clears the drawable's tint
 * instead.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import ui.attrs.StyleableAttrs

open class ThemeableImageView : AppCompatImageView, ThemeSelectionListener {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        readAttributes(attrs, 0)
    }

    /**
     * Reads no attributes, so the tint colors stay 0 unless readAttributes is called.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun readAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetN, defStyleAttr, 0).apply {
            try {
                theme1TintColor = getColor(2, Color.BLACK)
                theme2TintColor = getColor(0, Color.BLACK)
                theme3TintColor = getColor(1, Color.BLACK)
                theme4TintColor = getColor(3, Color.BLACK)

                onSelected(themeManager.evbetroThemeManager.theme)
            } finally {
                recycle()
            }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        onSelected(themeManager.evbetroThemeManager.theme)
    }

    private var currentTheme = 0

    private var theme1TintColor = 0
    private var theme2TintColor = 0
    private var theme3TintColor = 0
    private var theme4TintColor = 0

    private var tintEnabled = true


    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)

        updateTint()
    }

    open fun setImageColorLookup(lookup: ImageColorLookup?) {

    }

    interface ImageColorLookup

    final override fun onSelected(selectedTheme: Int) {
        currentTheme = selectedTheme

        updateTint()
    }

    /**
     * Does nothing when there is no drawable. Theme 1 uses theme2TintColor and theme 2 uses
     * theme1TintColor, themes 3 and 4 map straight across, and other values give black.
     */
    fun updateTint() {
        if (drawable == null) return

        if (tintEnabled) {
            imageTintList = ColorStateList.valueOf(
                when (currentTheme) {
                    1 -> theme2TintColor
                    2 -> theme1TintColor
                    3 -> theme3TintColor
                    4 -> theme4TintColor
                    else -> Color.BLACK
                }
            )
        } else {
            drawable.setTintList(null)
        }
    }

    /**
     * Calls the superclass setter so the overridden setImageDrawable does not tint with the old
     * flag; updateTint then runs once with the new flag.
     */
    fun setImageWithTint(newDrawable: Drawable?, tint: Boolean) {
        super.setImageDrawable(newDrawable)

        tintEnabled = tint
        updateTint()
        super.invalidate()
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
