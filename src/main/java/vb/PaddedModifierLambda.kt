package vb

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import blur.blurModifier
import blur.rememberBlurState
import spacing.Spacing
import app.ui.unit.DensityUtils

/**
 * Composable factory for a Modifier: padding of Spacing.of(12) applied via DensityUtils, then a
 * blur modifier driven by the state from rememberBlurState.
 */
object PaddedModifierLambda {
    @Composable
    operator fun invoke(): Modifier {
        val blurState = rememberBlurState()

        val modifier = DensityUtils.padded(Modifier, Spacing.of(12))
        return modifier.blurModifier(blurState)
    }
}
