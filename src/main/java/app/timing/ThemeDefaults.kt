/*
 * Exposes a static composition local that falls back to ThemePresets.light when no provider sets
 * it.
 */
package app.timing

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme2.ThemePresets

object ThemeDefaults {
    @JvmField
    val theme =
        staticCompositionLocalOf(
            { ThemePresets.light },
        )

}
