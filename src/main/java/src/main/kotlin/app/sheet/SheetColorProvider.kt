/*
 * Chooses a translucent sheet background for each theme mode. DARK and FOCUS share the dark
 * background at 0.9 alpha. LIGHT uses the light background at 0.95, and SUN uses white at 0.95.
 */
package app.sheet

import androidx.compose.ui.graphics.Color
import app.theme2.ThemeMode
import app.theme2.ColorPalette

class SheetColorProvider(
    private val theme: ThemeMode
) : () -> Color {
    override fun invoke(): Color {
        return when (theme) {
            ThemeMode.DARK -> {
                ColorPalette.darkBackground.copy(alpha = 0.9f)
            }

            ThemeMode.LIGHT -> {
                ColorPalette.lightBackground.copy(alpha = 0.95f)
            }
            ThemeMode.FOCUS -> {
                ColorPalette.darkBackground.copy(alpha = 0.9f)
            }
            ThemeMode.SUN -> {
                Color.White.copy(alpha = 0.95f)
            }
        }
    }
}
