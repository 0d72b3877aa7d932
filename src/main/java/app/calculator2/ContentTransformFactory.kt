/*
 * Builds the transition spec for the animated display text: each invoke call pairs an enter
 * transition and an exit transition, each formed by adding two parts with plus.
 */
package app.calculator2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.TweenSpec
import motion.TweenSpecs

/**
 * Transition spec for the animated display text: builds the enter and exit transitions.
 */
object ContentTransformFactory : Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        val enter = w.a0_2.j(
            1,
            UnboxIntFunction
        ).plus(w.a0_2.d(null, 3))
        // Exit values go through NegateIntFunction, so 40 becomes -40, while enter values pass
        // through UnboxIntFunction unchanged.
        val exit = w.a0_2.k(null, NegateIntFunction, 1)
            .plus(w.a0_2.e(
                TweenSpec(
                    durationMillis = 1000,
                    easing = TweenSpecs.easing
                ),
                2
            ))
        return ContentTransform(enter, exit)
    }
}
