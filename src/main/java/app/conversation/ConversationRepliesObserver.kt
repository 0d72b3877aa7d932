/*
 * Copies each emitted message list into the conversation adapter while the owner is started. If
 * the fragment's view is not ready, the list is stored on the fragment instead. Only the latest
 * list is stored, and a later null clears it.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import kotlinx.coroutines.flow.Flow

class ConversationRepliesObserver(
    private val owner: LifecycleOwner,
    private val flow: Flow<List<ConversationMessage>?>,
    private val presenter: ConversationFragment
) {

    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { messages ->
                if (presenter.isViewReady) {
                    val contentView = presenter.binding?.contentView as ConversationView?
                    val adapter = contentView?.adapter
                    // A null list or a missing adapter drops the emission and leaves what the
                    // adapter already shows.
                    if (adapter != null && messages != null) {
                        // Clearing first leaves the adapter holding exactly this emission, with
                        // nothing from earlier ones.
                        with(adapter.messages) {
                            clear()
                            addAll(messages)
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // View not ready yet: keep the messages until it is
                    presenter.pendingMessages = messages
                }
            }
        }
    }
}
