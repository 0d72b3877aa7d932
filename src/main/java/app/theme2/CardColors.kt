package app.theme2

import androidx.compose.ui.graphics.Color

/** The eighteen card-surface colours of a theme preset; ThemePresets passes them in this order. */
data class CardColors(
    val primary: Color,
    val secondary: Color,
    val hint: Color,
    val base: Color,
    val secondaryHighlight: Color,
    val primaryHighlight: Color,
    val marker: Color,
    val inputBarDock: Color,
    val panel: Color,
    val panelFocus: Color,
    val sheet: Color,
    val touchFeedBack: Color,
    val pillTextColor: Color,
    val buttonText: Color,
    val compose: Color,
    val pinnedSecondary: Color,
    val smallText: Color,
    val roundedInputBarBackground: Color,
)
