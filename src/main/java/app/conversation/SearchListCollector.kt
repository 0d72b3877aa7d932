/*
 * Copies each search-result list into the search adapter's own conversation list, only while the
 * owner is at least STARTED. It then sets the found-count text and shows either that text or the
 * no-results text, depending on whether the list is empty.
 */
package app.conversation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SearchConversationsBinding
import com.evbetro.bllocjavatree.ui.sections.mainscreen.searchconversations.SearchConversationsContainer
import miravia.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects search results while the owner is STARTED and binds them to the search list
 * adapter. Updates the found-count text and the visibility of the no-results and count texts.
 */
class SearchListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<*>,
    private val binding: SearchConversationsBinding,
    private val fragment: SearchConversationsFragment
) {
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { searchResults ->
                val list = searchResults as List<Conversation?>?
                val container: SearchConversationsContainer = binding.container
                val adapter = container.searchConversationsList.getSearchConversationsListAdapter()
                val items = adapter.conversations
                // The adapter's list object is refilled in place rather than replaced. A null
                // emission throws at list!! after the clear, leaving the adapter empty.
                items.clear()
                items.addAll(list!!)
                adapter.notifyDataSetChanged()
                val size = list.size
                // Exactly one result takes the singular string; zero and two or more take the
                // plural one, though with zero the count text is hidden below.
                if (size == 1) {
                    container.tv_searchFound.text = fragment.requireContext()
                        .getString(R.string.loyalty_card_conversation_item, size)
                } else {
                    container.tv_searchFound.text = fragment.requireContext()
                        .getString(R.string.loyalty_card_conversations_item, size)
                }
                // Exactly one of the two texts is visible: no-results for an empty list, the count
                // otherwise.
                container.tv_searchNoResults.setVisibility(if (size == 0) View.VISIBLE else View.GONE)
                container.tv_searchFound.setVisibility(if (size == 0) View.GONE else View.VISIBLE)
            }
        }
    }
}
