package app.calculator2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content for calculator text. Shows the operator pad inside a box.
 */
val FillWidthTextContent: @Composable AnimatedContentScope.(String) -> Unit = { animatedText ->
    Box(
        modifier = g_2.b(Modifier, 1f),
        contentAlignment = Y.a_2.a_3.f
    ) {
        // Differs from FillHeightTextContent only in using g_2.b instead of g_2.c and leaving the
        // flag unset.
        CalculatorScreens.showOperatorPad(text = animatedText)
    }
}
