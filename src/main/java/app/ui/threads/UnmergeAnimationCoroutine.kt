/*
 * Runs the unmerge sequence in order: widen the spacing, slide the offset back to zero, wait, then
 * report the unmerged conversation.
 */
package app.ui.threads

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model3.ThreadModel
import kotlinx.coroutines.delay

internal suspend fun unmergeAnimationCoroutine(
    offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    easing: Easing,
    onUnmerge: (ThreadModel) -> Unit,
    selectedConversation: ThreadModel,
    spacingState: MutableState<Dp>
) {
    spacingState.value = 43.dp
    // animateTo suspends until the 1000 ms tween ends, so onUnmerge runs about 1.4 s after the
    // start. If the coroutine is cancelled first, onUnmerge is never called.
    offsetAnimatable.animateTo(
        Offset.Zero,
        tween(1000, 0, easing)
    )
    delay(400L)
    onUnmerge(selectedConversation)
}
