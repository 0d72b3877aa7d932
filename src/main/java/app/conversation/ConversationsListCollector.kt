/*
 * Writes each String from the flow into the search container's search text field, but only while
 * the owner is at least STARTED.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SearchConversationsBinding
import kotlinx.coroutines.flow.Flow

class ConversationsListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<String>,
    private val binding: SearchConversationsBinding
) {

    suspend fun collect() {
        // This call suspends until the lifecycle is destroyed, so collect() does not return before
        // then, and collection restarts each time the owner returns to STARTED.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                val c = binding.searchConversationsContainerView
                c.searchText.setText(it)
            }
        }
    }

}
