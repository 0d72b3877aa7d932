/*
 * Adapts the six-argument scrollbar drawer to a one-argument CacheDrawScope function by holding
 * the other arguments as fields. Its only logic is choosing which alpha source to forward.
 */
package com.daldatia.design.system.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color

/**
 * Passes the scrollbar parameters to [drawer], using the animated alpha while
 * [isScrolling] and [alphaProvider] otherwise.
 */
internal class DrawWithCacheLambda(
        private val drawer: (
            CacheDrawScope,
            Boolean,
            Boolean,
            Float,
            Color,
            () -> Float,
        ) -> DrawResult,
        private val isPressed: Boolean,
        private val isDragging: Boolean,
        private val thickness: Float,
        private val color: Color,
        private val isScrolling: Boolean,
        private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
        private val alphaProvider: () -> Float,
) : Function1<CacheDrawScope, DrawResult> {
    override operator fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        val alpha =
            when (isScrolling) {
                // The bound reference reads alphaAnimatable.value on every call, so the drawer
                // sees the fade as it runs rather than a single snapshot.
                true -> alphaAnimatable::value
                false -> alphaProvider
            }
        // Returns the drawer's DrawResult unchanged.
        return drawer(
            cacheDrawScope,
            isPressed,
            isDragging,
            thickness,
            color,
            alpha,
        )
    }
}
