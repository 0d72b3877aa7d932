package app.calculator2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

/**
 * Content for calculator text. Shows the last expression unless the text is empty or "0".
 */
val NonZeroTextContent: @Composable AnimatedContentScope.(String) -> Unit = { animatedText ->
    if (animatedText.isNotEmpty() && animatedText != "0") {
        // Nothing is drawn for empty text or "0", so the starting zero display shows no
        // expression.
        CalculatorScreens.showLastExpression(animatedText)
    }
}
