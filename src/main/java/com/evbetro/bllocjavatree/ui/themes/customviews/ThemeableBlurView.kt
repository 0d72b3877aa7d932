/*
 * Themed blur view that takes its foreground color and its disabled-blur opaque color from one of
 * four per-theme pairs read from layout attributes. The constructor applies the theme from
 * ThemeManager, and attaching to a window applies the theme again as reported by ThemeProvider.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews

import theming.ThemeListener
import theming.ThemeProvider
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.evbetro.blurview.BlurView
import com.evbetro.common.managers.theme.ThemeManager
import ui.attrs.StyleableAttrs

open class ThemeableBlurView(
  context: Context,
  attrs: AttributeSet,
) : BlurView(context, attrs), ThemeListener {

  /**
   * Foreground colors default to black and opaque colors default to white when the attribute is
   * absent; white later means no opaque color.
   */
  private val theme2ForegroundColor: Int
  private val theme1ForegroundColor: Int
  private val theme3ForegroundColor: Int
  private val theme4ForegroundColor: Int
  private val theme2OpaqueColor: Int
  private val theme1OpaqueColor: Int
  private val theme3OpaqueColor: Int
  private val theme4OpaqueColor: Int

  private var currentTheme: Int = 0

  init {

    val array = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetI, 0, 0)

    try {
      // Attribute indices within the styleable array
      theme2ForegroundColor = array.getColor(10, Color.BLACK)
      theme1ForegroundColor = array.getColor(8, Color.BLACK)
      theme3ForegroundColor = array.getColor(9, Color.BLACK)
      theme4ForegroundColor = array.getColor(11, Color.BLACK)

      theme2OpaqueColor = array.getColor(2, Color.WHITE)
      theme1OpaqueColor = array.getColor(0, Color.WHITE)
      theme3OpaqueColor = array.getColor(1, Color.WHITE)
      theme4OpaqueColor = array.getColor(3, Color.WHITE)

      // The shared ThemeManager is created with the application context when absent, so the !!
      // below cannot hit null.
      if (ThemeManager.instance == null) {
        ThemeManager.instance = ThemeManager(this.context.applicationContext)
      }
      applyTheme(ThemeManager.instance!!.evbetroThemeManager.getTheme())
    } finally {
      // The finally block recycles the TypedArray even if a color or theme lookup throws.
      array.recycle()
    }
  }

  override fun applyTheme(theme: Int) {
    currentTheme = theme
    // Themes 1 to 4 pick their own colors; any other value, such as 0 or 5, gives black for both.
    val fgColor = when (currentTheme) {
      1 -> theme1ForegroundColor
      2 -> theme2ForegroundColor
      3 -> theme3ForegroundColor
      4 -> theme4ForegroundColor
      else -> Color.BLACK
    }

    setForegroundColor(fgColor)

    val opaqueColor = when (currentTheme) {
      1 -> theme1OpaqueColor
      2 -> theme2OpaqueColor
      3 -> theme3OpaqueColor
      4 -> theme4OpaqueColor
      else -> Color.BLACK
    }

    // An opaque color of white is passed as null. For example, theme 2 with no opaque attribute
    // gives white and so null, while the fallback black is passed through.
    setOpaqueColorForDisabledBlur(if (opaqueColor != Color.WHITE) opaqueColor else null)
  }

  @SuppressLint("WrongConstant")
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    val currentTheme = ThemeProvider.getInstance(context).getCurrentTheme()
    applyTheme(currentTheme)
  }

}
