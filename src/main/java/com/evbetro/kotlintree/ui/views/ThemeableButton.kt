/*
 * Tints an image button's icon and styles its pill-shaped background from the current theme number
 * and a selected flag. Eight colours are read from XML attributes, one normal and one selected
 * colour for each of themes 1 to 4. onSelected uses the theme to pick the icon tint, and uses the
 * normal colour for that theme as the background stroke, and also as the fill when the button is
 * selected. setIcon, the constructor and onAttachedToWindow all reapply the current theme,
 * creating the shared ThemeManager from the application context if it is missing.
 */
package com.evbetro.kotlintree.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.kotlintree.R
import app.ui.unit.DensityUtils

open class ThemeableButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    ThemeSelectionListener {
    private var selectedColor2: Int
    private var selectedColor1: Int
    private var selectedColor3: Int
    private var selectedColor4: Int
    private var normalColor2: Int
    /**
     * Holds the last theme passed to onSelected; onSelected overwrites it on every call.
     */
    var mode: Int = 0
    private var normalColor1: Int
    private var normalColor3: Int
    private var normalColor4: Int
    /**
     * setStroke takes whole pixels, so this is a 2 px outline after toInt().
     */
    private val strokeWidth = 2f
    private val background = GradientDrawable()
    /**
     * Only setIcon changes this; until it is called the button draws in its normal state.
     */
    private var selected = false
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeableButton, 0, 0)
        try {
            selectedColor2 = typedArray.getColor(7, -0x1000000)
            selectedColor1 = typedArray.getColor(5, -0x1000000)
            selectedColor3 = typedArray.getColor(6, -0x1000000)
            selectedColor4 = typedArray.getColor(8, -0x1000000)
            normalColor2 = typedArray.getColor(3, -0x1000000)
            normalColor1 = typedArray.getColor(1, -0x1000000)
            normalColor3 = typedArray.getColor(2, -0x1000000)
            normalColor4 = typedArray.getColor(4, -0x1000000)
            background.shape = GradientDrawable.RECTANGLE
            // The fixed 200 px radius is in pixels, not dp, so its look depends on the view's size
            // and the screen density.
            background.cornerRadius = 200f
            background.setStroke(strokeWidth.toInt(), Color.TRANSPARENT)
            background.setColor(Color.TRANSPARENT)
            setBackground(background)
            // Padding is set only here; onSelected later changes colours but never padding.
            val padding: Int = DensityUtils.dpToPx(4, context)
            setPadding(padding, padding, padding, padding)
            if (ThemeManager.instance == null) {
                ThemeManager.instance =
                    ThemeManager(context.applicationContext)
            }
            val tm = ThemeManager.instance
            onSelected(tm!!.evbetroThemeManager.theme)
        } finally {
            typedArray.recycle()
        }
    }

    final override fun onSelected(theme: Int) {
        mode = theme
        val color: Int
        // For example, if selected is true and the theme is 3, the tint is selectedColor3. Any
        // theme outside 1 to 4, such as 0, gives Color.TRANSPARENT.
        color = if (selected) {
            when (theme) {
                1 -> selectedColor1
                2 -> selectedColor2
                3 -> selectedColor3
                4 -> selectedColor4
                else -> Color.TRANSPARENT
            }
        } else {
            when (theme) {
                1 -> normalColor1
                2 -> normalColor2
                3 -> normalColor3
                4 -> normalColor4
                else -> Color.TRANSPARENT
            }
        }
        setColorFilter(color)
        if (selected) {
            // In the selected state both stroke and fill use the normal colour for the theme. With
            // theme 2, the fill is normalColor2 and the icon is tinted selectedColor2 over it.
            background.setStroke(strokeWidth.toInt(), colorForMode(mode))
            background.setColor(colorForMode(mode))
        } else {
            // In the unselected state only the outline is drawn in the theme colour, and the
            // inside stays transparent.
            background.setStroke(strokeWidth.toInt(), colorForMode(mode))
            background.setColor(Color.TRANSPARENT)
        }
        setBackground(background)
    }

    /**
     * Maps a theme to its normal colour; any value outside 1 to 4 gives Color.TRANSPARENT.
     */
    fun colorForMode(i: Int): Int {
        return when (i) {
            1 -> normalColor1
            2 -> normalColor2
            3 -> normalColor3
            4 -> normalColor4
            else -> Color.TRANSPARENT
        }
    }

    fun setIcon(iconId: Int, selected: Boolean) {
        // The flag is stored before onSelected runs, so the new state is drawn at once.
        this.selected = selected
        // Icon ids 0 to 6 each map to a drawable; any other id falls back to the same icon as id
        // 1.
        when (iconId) {
            0 -> setImageResource(R.drawable.ic_timer)
            1 -> setImageResource(R.drawable.ic_attention)
            2 -> setImageResource(R.drawable.ic_tendency)
            3 -> setImageResource(R.drawable.ic_task)
            4 -> setImageResource(R.drawable.settings_default)
            5 -> setImageResource(R.drawable.ic_right_arrow)
            6 -> setImageResource(R.drawable.ic_wide_right_arrow)
            else -> setImageResource(R.drawable.ic_attention)
        }
        if (ThemeManager.instance == null) {
            ThemeManager.instance =
                ThemeManager(context.applicationContext)
        }
        val tm = ThemeManager.instance
        onSelected(tm!!.evbetroThemeManager.theme)
    }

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
