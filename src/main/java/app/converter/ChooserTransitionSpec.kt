/*
 * Picks the chooser content's enter and exit animation by the ChooserType being switched to. The
 * class holds no state, so the one DEFAULT instance is shared.
 */
package app.converter

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import converter.ChooserType

internal class ChooserTransitionSpec : (AnimatedContentTransitionScope<ChooserType>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<ChooserType>) = when (scope.targetState) {
        // Entering ACTIVE, the old content fades out and shrinks vertically over 1500 ms, while
        // the new content fades in over 1000 ms after 150 ms.
        ChooserType.ACTIVE -> fadeIn(tween(durationMillis = 1000, delayMillis = 150)) togetherWith
                fadeOut() + shrinkVertically(tween(durationMillis = 1500))

        // Every other target uses the same delayed fade-in but a quicker 250 ms fade-out.
        ChooserType.UNIT_CHOOSER, ChooserType.CONVERSION_CHOOSER, ChooserType.COLLAPSED ->
            fadeIn(tween(durationMillis = 1000, delayMillis = 150)) togetherWith
                    fadeOut(tween(durationMillis = 250))
    }

    companion object {
        val DEFAULT: ChooserTransitionSpec = ChooserTransitionSpec()
    }
}
