/*
 * Provides a modifier local of WindowInsets. When no ancestor provides a value,
 * DefaultPaddingFactory supplies zero insets on every side.
 */
package app.compat

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

object DefaultPaddingHolder {
    val defaultPadding: ProvidableModifierLocal<WindowInsets> = modifierLocalOf(DefaultPaddingFactory)

    object DefaultPaddingFactory : () -> WindowInsets {
        override fun invoke(): WindowInsets = WindowInsets(0, 0, 0, 0)
    }
}
