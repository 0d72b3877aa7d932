package app.calculator2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content for calculator text. Shows the operator pad, with its flag set, inside a box.
 */
val FillHeightTextContent: @Composable AnimatedContentScope.(String) -> Unit = { animatedText ->
    Box(
        modifier = g_2.c(Modifier, 1f),
        contentAlignment = Y.a_2.a_3.f
    ) {
        // Setting flag = true and using g_2.c instead of g_2.b are the only differences from
        // FillWidthTextContent.
        CalculatorScreens.showOperatorPad(
            text = animatedText,
            flag = true
        )
    }
}
