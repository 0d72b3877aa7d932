/*
 * Supplies the AnimatedContent transition used when a finished expression is shown, where the new
 * text rises from below while the old text rises away.
 */
package app.calculator2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

@OptIn(ExperimentalAnimationApi::class)
internal object ExpressionEnterTransition : (AnimatedContentTransitionScope<String>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform {
        // Incoming content starts one full height below its place and fades in linearly over 1000
        // ms. Its slide uses the default spec, so the slide and the fade can end at different
        // times.
        return slideInVertically(
            initialOffsetY = { it }
        ).plus(
            fadeIn(
                animationSpec = tween(
                    durationMillis = 1000,
                    delayMillis = 0,
                    easing = LinearEasing
                )
            )
        ).togetherWith(
            slideOutVertically(
                targetOffsetY = { -it }
            ).plus(fadeOut())
        )
    }
}
