/*
 * Supplies the AnimatedContent transition for the last-expression line, where both the old and the
 * new text move upward.
 */
package app.calculator2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

@OptIn(ExperimentalAnimationApi::class)
internal object ExpressionExitTransition : (AnimatedContentTransitionScope<String>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform {
        // Both slides are measured against the container, run for 1000 ms and start with no delay.
        // Only the outgoing content also fades, over the same 1000 ms, so the incoming text
        // appears at full opacity as it slides in.
        return scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = tween(
                durationMillis = 1000,
                delayMillis = 0
            ),
        ) togetherWith scope.slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = tween(
                durationMillis = 1000,
                delayMillis = 0
            ),
        ).plus(
            fadeOut(
                animationSpec = tween(
                    durationMillis = 1000,
                    delayMillis = 0
                ),
            )
        )
    }
}
