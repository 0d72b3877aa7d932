package com.daldatia.design.system.utils

import android.view.ViewConfiguration
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * On every emission of [alphaState] makes the scrollbar fully opaque, waits the
 * default scroll delay and then fades it out.
 */
internal suspend fun runScrollbarAnimation(
        alphaState: Flow<Unit>,
        alphaAnimatable: Animatable<Float, AnimationVector1D>,
) = alphaState.collectLatest {
    // collectLatest cancels any running fade on a new emission, so each emission restarts at full
    // opacity.
    alphaAnimatable.snapTo(1f)
    delay(ViewConfiguration.getScrollDefaultDelay().toLong())
    alphaAnimatable.animateTo(0f, ScrollFadeSpec.spec)
}
