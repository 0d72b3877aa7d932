/*
 * Maps a theme mode to its palette color, read from the palette each time the instance is called
 * rather than at construction.
 */
package app.ui.form

import androidx.compose.ui.graphics.Color
import app.theme2.ColorPalette
import app.theme2.ThemeMode

class ColorSchemeLambda(val mode: ThemeMode) : () -> Color {
    override fun invoke(): Color {
        return when (mode) {
            ThemeMode.LIGHT -> ColorPalette.lightModeColor
            ThemeMode.DARK -> ColorPalette.darkModeColor
            ThemeMode.FOCUS -> ColorPalette.focusModeColor
            // SUN mode reuses the dark-mode color.
            ThemeMode.SUN -> ColorPalette.darkModeColor
        }
    }
}
