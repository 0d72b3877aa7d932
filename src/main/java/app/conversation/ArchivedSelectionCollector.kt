/*
 * Redraws the whole archived list adapter each time the selection map emits. The map's contents
 * are never read; only the emission matters.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ArchivedConversationsBinding
import app.model.Conversation
import kotlinx.coroutines.flow.Flow

suspend fun collectArchivedSelection(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Map<Long, Conversation>>,
    binding: ArchivedConversationsBinding,
) {
    // Collection pauses when the lifecycle drops below STARTED and resumes on restart.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect {
            binding.archivedConversationsContainerView.content.archivedConversationsListAdapter
                .notifyDataSetChanged()
        }
    }
}
