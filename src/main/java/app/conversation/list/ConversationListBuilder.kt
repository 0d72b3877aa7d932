/*
 * Fills a LazyListScope with one row per entry in uiState.threads, keyed by id, each drawn by
 * ConversationListItems from the same list.
 */
package app.conversation.list

import androidx.compose.foundation.lazy.LazyListScope
import app.model3.ThreadModel
import app.threadlist.TreeListViewState
import androidx.compose.foundation.lazy.LazyListState

class ConversationListBuilder(
    val uiState: TreeListViewState,
    val listState: LazyListState,
    val selectionEnabled: Boolean,
    val onItemClick: (ThreadModel) -> Unit,
    val onItemLongClick: (ThreadModel) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // Read once, so count, key and row content all index one snapshot.
        val threads = uiState.threads
        // Compose requires unique item keys, so two threads sharing an id would fail.
        scope.items(
            count = threads.size,
            key = { threads[it].id },
            contentType = { null },
            itemContent = ConversationListItems(
                threads,
                listState,
                uiState,
                selectionEnabled,
                onItemClick,
                onItemLongClick
            )
        )
    }
}
