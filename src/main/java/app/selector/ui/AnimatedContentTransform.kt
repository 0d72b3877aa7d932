/*
 * Sets the transition for content keyed by ContentStatus. New content fades in over 1000 ms while
 * the old content fades out in 10 ms, and both run together.
 */
package app.selector.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import quiz.stats.ContentStatus

val AnimatedContentTransform: AnimatedContentTransitionScope<ContentStatus>.() -> ContentTransform = {
    fadeIn(animationSpec = tween(1000)) togetherWith
            fadeOut(animationSpec = tween(10))
}
