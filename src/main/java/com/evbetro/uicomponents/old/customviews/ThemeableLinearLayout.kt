/*
 * Gives a LinearLayout a GradientDrawable background whose fill follows the active theme. Its
 * corners come from XML attributes, either as one radius for all corners or as four separate
 * values. The constructor builds the drawable once and keeps it. onSelected recolors it and
 * setCornerRadius reshapes it, and each of them sets it as the background again. The theme is
 * applied during construction and on each attach to a window, using the shared ThemeManager.
 */
package com.evbetro.uicomponents.old.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.uicomponents.R
import ui.attrs.StyleableAttrs

open class ThemeableLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ThemeSelectionListener {

    private val theme1Color: Int
    private val theme2Color: Int
    private val theme3Color: Int
    private val theme4Color: Int

    private val background: GradientDrawable

    private var currentTheme = 0

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetL, 0, 0).apply {
            try {
                // A value of -1 marks the uniform radius as unset and sends the code down the
                // per-corner path below; an explicit -1 in XML also takes that path.
                val radius = getDimension(4, -1f)

                val radiusTop = getDimension(7, 0f)

                val radiusRight = getDimension(8, 0f)

                val radiusBottom = getDimension(5, 0f)

                val radiusLeft = getDimension(6, 0f)

                theme4Color = getColor(2, context.getColor(R.color.grey))
                theme2Color = getColor(0, context.getColor(R.color.black))
                theme3Color = getColor(1, context.getColor(R.color.darkGrey))
                theme1Color = getColor(3, context.getColor(R.color.white))

                background = GradientDrawable()
                background.shape = GradientDrawable.RECTANGLE
                // currentTheme is still 0 here, so this paints black until the onSelected call
                // below applies the real theme.
                background.setColor(
                    when(currentTheme){
                        1 -> theme2Color
                        2 -> theme4Color
                        3 -> theme3Color
                        4 -> theme1Color
                        else -> Color.BLACK
                    }
                )

                if (radius != -1f) {
                    setCornerRadius(radius)
                } else {
                    // GradientDrawable reads x and y pairs for the top-left, top-right,
                    // bottom-right and bottom-left corners. So radiusTop shapes the top-left
                    // corner and radiusLeft shapes the bottom-left one; with radiusTop set to 8
                    // and the rest at 0, only the top-left corner is rounded.
                    val radii = floatArrayOf(
                            radiusTop, radiusTop,
                            radiusRight, radiusRight,
                            radiusBottom, radiusBottom,
                            radiusLeft, radiusLeft)
                    background.cornerRadii = radii
                    setBackground(background)
                }
                setBackground(background)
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

    final override fun onSelected(selectedTheme : Int) {
        currentTheme = selectedTheme
        background.setColor(
            when(currentTheme){
                // Theme 1 uses theme2Color, theme 2 uses theme4Color, theme 3 uses theme3Color and
                // theme 4 uses theme1Color; other values give black.
                1 -> theme2Color
                2 -> theme4Color
                3 -> theme3Color
                4 -> theme1Color
                else -> Color.BLACK
            }
        )
        setBackground(background)
    }

    open fun setCornerRadius(cornerRadius : Float){
        background.cornerRadius = cornerRadius
        setBackground(background)
    }

    /**
     * Creates the shared ThemeManager on first access and reuses it afterwards.
     */
    private val themeManager : ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }

            return ThemeManager.instance as ThemeManager
        }
}
