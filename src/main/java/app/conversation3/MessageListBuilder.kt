/*
 * Adds one lazy-list row per message in the view state, each drawn by a new MessageListItemContent
 * that shares the same list and callbacks.
 */
package app.conversation3

import androidx.compose.foundation.lazy.LazyListScope
import valnora.state.ValnoRaViewState
import app.thread.Message2

class MessageListBuilder(
    private val conversation: ValnoRaViewState,
    private val onCopy: (Message2) -> Unit,
    private val onTranslate: (Message2) -> Unit,
    private val onDelete: (Message2) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        // Read once, so the count, key and row lambdas all index the same list.
        val items = conversation.messages
        val count0 = items.size

        scope.items(
            count = count0,
            key = { index: Int ->
                ItemIndexSelector(
                    index,
                    items[index]
                )
            },
            contentType = { index ->
                items[index]
            },
        ) { index ->
            val content = MessageListItemContent(items, conversation, onCopy, onTranslate, onDelete)
            content(this, index)
        }
    }
}
