/*
 * Brush factory read inside derivedStateOf: each call builds a linear gradient from the origin to
 * the size currently held in the shared state.
 */
package onboarding.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Builds a linear gradient that spans the measured size.
 */
class GradientBrushProvider(private val sizeState: MutableState<Size>) : () -> Brush {
    override fun invoke(): Brush {
        val colors = arrayOf(0.0f to Color(0xFF0B0B0B), 1.0f to Color(0xFF0B0B0B))
        // The size is read at call time, so before measurement a 0x0 size gives a zero-length
        // gradient.
        val size = sizeState.value
        return Brush.linearGradient(*colors, end = Offset(size.width, size.height))
    }
}
