/*
 * Redraws the whole conversations list each time the selection map flow emits, while the owner is
 * at least STARTED. The map's contents are never read.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SearchConversationsBinding
import kotlinx.coroutines.flow.Flow

class SelectionCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Map<*, *>>,
    private val binding: SearchConversationsBinding
) {

    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                // A full data-set change rebinds every visible row, so any selection change shows
                // up without tracking which entries changed.
                binding.searchConversationsContainerView.fragment.searchConversationsListAdapter.notifyDataSetChanged()
            }

        }
    }

}
