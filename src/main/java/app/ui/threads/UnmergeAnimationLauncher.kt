package app.ui.threads

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Easing
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import app.model3.ThreadModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the unmerge animation as a coroutine on the given scope:
 * widens the spacing, animates the offset back to zero, then calls
 * onUnmerge after a 400 ms delay.
 */
internal class UnmergeAnimationLauncher(
    private val scope: CoroutineScope,
    private val offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    private val easing: Easing,
    private val onUnmerge: (ThreadModel) -> Unit,
    private val selectedConversation: ThreadModel,
    private val spacingState: MutableState<Dp>
) : Function0<Unit> {
    /**
     * Each call starts a separate coroutine. A second call in quick succession starts a new
     * animateTo, which cancels the running one, so only the latest run reaches onUnmerge.
     */
    override fun invoke() {
        scope.launch {
            unmergeAnimationCoroutine(
                offsetAnimatable, easing, onUnmerge, selectedConversation, spacingState
            )
        }
    }
}
