/*
 * Pushes each emitted Tag onto the container view through setTag, collecting only while the owner
 * is at least STARTED and restarting after each stop.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.PrivaZaBinding
import app.tags.Tag
import kotlinx.coroutines.flow.Flow

suspend fun TagChangeObserver(
    lifecycleOwner: LifecycleOwner,
    tagFlow: Flow<Tag>,
    binding: PrivaZaBinding
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        tagFlow.collect {
            binding.privaZaContainerView.setTag(it)
        }
    }
}
