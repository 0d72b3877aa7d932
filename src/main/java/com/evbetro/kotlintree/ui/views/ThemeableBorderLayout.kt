/*
 * Gives a LinearLayout a rounded, transparent GradientDrawable background whose corner radius
 * comes from the XML attributes, and fixed padding that is applied whenever a theme is selected.
 * Both the constructor and onAttachedToWindow make sure the shared ThemeManager instance exists,
 * creating it from the application context if needed. They then pass its current theme to
 * onSelected. The theme value does not change what onSelected sets: a transparent fill and 5dp
 * padding on every side.
 */
package com.evbetro.kotlintree.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.kotlintree.R
import app.ui.unit.DensityUtils

open class ThemeableBorderLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ThemeSelectionListener {

    /**
     * One drawable is reused for every update, so changing its fields changes this view's
     * background in place.
     */
    private val background = GradientDrawable()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeableBorderLayout, 0, 0)
        try {
            // The radius is read from attribute index 4; when it is absent it is 0f, which gives
            // square corners.
            val cornerRadius = typedArray.getDimension(4, 0f)
            val normalColor1 = typedArray.getColor(0, -0x1000000)
            val normalColor2 = typedArray.getColor(2, -0x1000000)
            val selectedColor1 = typedArray.getColor(1, -0x1000000)
            val selectedColor2 = typedArray.getColor(3, -0x1000000)
            background.shape = GradientDrawable.RECTANGLE
            background.cornerRadius = cornerRadius
            background.setColor(Color.TRANSPARENT)
            setBackground(background)
            setBackground(background)
            if (ThemeManager.instance == null) {
                ThemeManager.instance =
                    ThemeManager(context.applicationContext)
            }
            val tm = ThemeManager.instance
            onSelected(tm!!.evbetroThemeManager.theme)
        } finally {
            // Recycling sits in finally, so the typed array is returned even if onSelected throws
            // during construction.
            typedArray.recycle()
        }
    }

    final override fun onSelected(theme: Int) {
        val paddingHorizontal: Int = DensityUtils.dpToPx(5f, context)
        val  paddingVertical: Int = DensityUtils.dpToPx(5f, context)
        val paddingBottom = DensityUtils.dpToPx(9f, context)
        background.setColor(Color.TRANSPARENT)
        setBackground(background)
        // The same 5dp value goes on all four sides, replacing any padding set from XML.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * The theme is read again on attach, so a theme chosen while the view was detached is applied
     * once it is shown.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ThemeManager.instance == null) {
            ThemeManager.instance =
                ThemeManager(context.applicationContext)
        }
        val tm = ThemeManager.instance
        onSelected(tm!!.evbetroThemeManager.theme)
    }
}
