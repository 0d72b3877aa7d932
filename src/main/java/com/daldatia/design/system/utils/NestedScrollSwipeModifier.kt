/*
 * Builds a Modifier that joins nested scrolling to drawing through shared, remembered state.
 * SwipeNestedScrollConnection is given eventFlow, and a launched ScrollbarAnimationCoroutine takes
 * that flow together with the Animatable. DrawWithCacheLambda receives the same Animatable along
 * with onSwipe and IndicatorDrawCallback. Direction flags are adjusted for the layout direction
 * before drawing.
 */
package com.daldatia.design.system.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class NestedScrollSwipeModifier(
    private val orientation: Orientation,
    private val reverseDirection: Boolean,
    private val swipeDistance: Dp,
    private val onSwipe: (CacheDrawScope, Boolean, Boolean, Float, Color, () -> Float) -> DrawResult,
    private val contentSize: Color,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // With no replay and one extra slot that drops the oldest value, emitting never suspends,
        // and a slow collector sees only the newest pending value.
        val eventFlow = remember {
            MutableSharedFlow<Float>(
                replay = 0,
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
        }
        // Remembered, so the progress value survives recomposition; it starts at 0.
        val animationProgress = remember { Animatable(0f) }
        val layoutDirection = LocalLayoutDirection.current
        val isRtl = layoutDirection == LayoutDirection.Rtl
        
        // Keyed on orientation, so a different orientation builds a new connection around the same
        // flow.
        val nestedScrollConnection = remember(orientation, eventFlow) {
            SwipeNestedScrollConnection(orientation, eventFlow)
        }

        // Both keys are remembered without keys of their own, so the coroutine normally runs once
        // for as long as this call stays in composition.
        LaunchedEffect(eventFlow, animationProgress) {
            ScrollbarAnimationCoroutine(eventFlow, animationProgress)
        }

        // A horizontal direction is mirrored in right-to-left layouts.
        val actualReverseDirection = if (orientation == Orientation.Horizontal && isRtl) {
            // For example, a horizontal swipe with reverseDirection false in a right-to-left
            // layout draws with reverse direction true.
            !reverseDirection
        } else {
            reverseDirection
        }

        // This is false only for a vertical orientation in a right-to-left layout. A horizontal
        // orientation always passes true, since its mirroring is already carried by
        // actualReverseDirection.
        val isLtr = if (orientation == Orientation.Vertical) !isRtl else true

        val density = LocalDensity.current
        // Converted with the current density on each recomposition; for example, 24 dp at density
        // 2 gives 48 px.
        val swipeDistancePx = with(density) { swipeDistance.toPx() }

        return Modifier
            .nestedScroll(nestedScrollConnection)
            .drawWithCache(
                DrawWithCacheLambda(
                    onSwipe = onSwipe,
                    reverseDirection = actualReverseDirection,
                    isLtrLayout = isLtr,
                    swipeDistance = swipeDistancePx,
                    contentSize = contentSize,
                    enabled = enabled,
                    animationProgress = animationProgress,
                    indicatorCallback = IndicatorDrawCallback
                )
            )
    }
}
