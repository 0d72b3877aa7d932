/*
 * Snapshot of the insets with and without the keyboard, plus the bar height and keyboard
 * visibility.
 */
package inset.container

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Dp

data class InsetState(
    val insets: WindowInsets,
    val insetsWithIme: WindowInsets,
    val systemBarsHeight: Dp,
    val isImeVisible: Boolean,
)
