/*
 * Applies each emitted top inset as the container's top padding, with a fixed horizontal padding
 * on both sides, while the owner is at least STARTED.
 */
package app.conversation

import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.PrivaZaBinding
import kotlinx.coroutines.flow.Flow

suspend fun InsetsObserver(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Int>,
    binding: PrivaZaBinding,
    horizontalPadding: Int
) {
    // A new collection begins each time the lifecycle returns to STARTED.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect {
            // Top inset becomes the top padding; the bottom padding is kept.
            binding.privaZaContainerView.updatePadding(
                left = horizontalPadding,
                top = it,
                right = horizontalPadding
            )
        }
    }
}
