/*
 * Raises the conversation's item limit by 20 when the user scrolls upward while the last visible
 * position is close to both the loaded total and the current limit.
 */
package app.conversation

import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoViewsBinding
import app.tree.TreeConversationManager
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView

class ConversationScrollListener(
    private val viewHolder: TwoViewsBinding,
    private val treeConversationManager: TreeConversationManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val conversationView = viewHolder.contentView as ConversationView
        val llm = conversationView.layoutManager
        val firstVisibleItemPosition = llm.findFirstVisibleItemPosition()
        if (dy < 0) {
            val itemCount = llm.childCount
            val total = llm.itemCount
            // Example: limit 100, total 100, first visible 88 and 10 children give 98, which is at
            // least 80 and above 95, so the limit becomes 120.
            if (itemCount + firstVisibleItemPosition >= total - 20 &&
                (itemCount + firstVisibleItemPosition) > (treeConversationManager.conversationState.limit.value - 5)
            ) {
                treeConversationManager.conversationState.limit.value += 20
            }
        }
    }
}
