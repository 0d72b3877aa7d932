/*
 * Keeps the conversation adapter's sender-name flag in step with the flow while the owner is
 * started, and redraws every row only when the flag really changes.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.TwoViewsBinding
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import kotlinx.coroutines.flow.Flow

class ConversationFlagObserver(
    private val owner: LifecycleOwner,
    private val flow: Flow<Boolean?>,
    private val binding: TwoViewsBinding
) {

    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { showSenderNames ->
                val adapter = (binding.contentView as ConversationView).adapter
                // A null emission counts as false, so names stay hidden until the flow sends true.
                val showSenderNamesValue = showSenderNames == true
                if (showSenderNamesValue != adapter.showSenderNames) {
                    adapter.showSenderNames = showSenderNamesValue
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
