/*
 * Collects a flow of list items while the lifecycle owner is at least STARTED and shows each
 * emitted list in the fragment's conversation list. repeatOnLifecycle cancels collection when the
 * owner drops below STARTED and restarts it on return. Each emission gets a new apply block, which
 * sets the items and may restore a saved scroll position.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class InitAllConversationsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<List<Item>>,
    private val fragment: ConversationListFragment,
) {
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AllConversationsCollectBlock(flow, fragment).collect()
        }
    }

    class AllConversationsCollectBlock(
        private val flow: Flow<List<Item>>,
        private val fragment: ConversationListFragment,
    ) {
        suspend fun collect() {
            flow.collect { items ->
                AllConversationsApplyBlock(fragment).applyItems(items)
            }
        }
    }

    class AllConversationsApplyBlock(
        private val fragment: ConversationListFragment,
    ) {
        fun applyItems(items: List<Item>) {
            with(fragment.binding) {
                view.conversationList.setItems(items)
            }

            // Restore the saved list position once, after the first items arrive
            if (fragment.scrollPending) {
                // Cleared before the saved state is looked up, so the restore is tried only once,
                // even when no state is found.
                fragment.scrollPending = false
                val state = fragment.getTreeParentState()
                if (state != null) {
                    fragment.binding.view.conversationList.scrollToPosition(state.position)
                }
            }
        }
    }
}
