/*
 * Bridges drag-and-drop events to the conversation manager's reply. observeDropView suspends while
 * the lifecycle lives: repeatOnLifecycle starts collecting when the owner reaches STARTED, cancels
 * collection when it falls below, and restarts it on the next start. Events other than ACTION are
 * ignored.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dragdrop.DragDropEvent
import app.tree.TreeConversationManager
import app.tree.replyCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ConversationObserveCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val dragDropFlow: Flow<DragDropEvent>,
    private val treeConversationManager: TreeConversationManager,
    private val conversationFragment: ConversationFragment
) {

    /**
     * Replies through the conversation manager on each ACTION event while the lifecycle is at least STARTED.
     */
    suspend fun observeDropView() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels handling of an event when a newer one arrives, but the reply
            // runs in its own scope and is not cancelled with it.
            dragDropFlow.collectLatest {
                when (it) {
                    DragDropEvent.ACTION -> {
                        // The context is read before leaving this coroutine; requireContext throws
                        // if the fragment is not attached.
                        val context = conversationFragment.requireContext()
                        // Launch in the background
                        CoroutineScope(Dispatchers.Default).launch {
                            treeConversationManager.replyCoroutine(context)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
