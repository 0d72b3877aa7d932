/*
 * Applies each Int from the flow as the top padding of the search container, with the fixed
 * padding on both sides, while the owner is at least STARTED.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SearchConversationsBinding
import kotlinx.coroutines.flow.Flow

class TopInsetCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Int>,
    private val binding: SearchConversationsBinding,
    private val padding: Int
) {

    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                val c = binding.searchConversationsContainerView
                // The current bottom padding is read back and kept, so padding 16 and value 24
                // give left 16, top 24, right 16, bottom unchanged.
                c.setPadding(padding, it, padding, c.paddingBottom)
            }
        }
    }

}
