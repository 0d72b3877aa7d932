/*
 * Draws one thread-list row. For the given index it renders a MessageItem for that thread, with
 * platforms looked up by its thread id. Taps and long presses go to the supplied callbacks.
 */
package app.conversation.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.chat.message.MessageItem
import app.model3.ThreadModel
import app.threadlist.TreeListViewState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import app.ui.lazyListItem
import tj.P

class ConversationListItems(
    val conversations: List<ThreadModel>,
    val listState: LazyListState,
    val uiState: TreeListViewState,
    val selectionEnabled: Boolean,
    val onItemClick: (ThreadModel) -> Unit,
    val onItemLongClick: (ThreadModel) -> Unit,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer?,
        `$changed`: Int,
    ) {
        // The index is below conversations.size because the builder passes that same list's size
        // as the item count.
        val conversation = conversations[index]

        // Both click lambdas capture this row's conversation, so a callback gets the thread drawn
        // at this index.
        MessageItem(
            modifier = Modifier.lazyListItem(listState, index),
            thread = conversation,
            platforms = uiState.data.P(conversation.thread.threadId),
            onClick = {
                // While selecting, a tap acts like a long press
                if (selectionEnabled) onItemLongClick(conversation) else onItemClick(conversation)
            },
            onLongClick = {
                onItemLongClick(conversation)
            }
        )
    }
}
