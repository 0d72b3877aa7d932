/*
 * Builds the filter pill list from the repository's live tags, converting them to pills on the IO
 * dispatcher and marking which of them are selected.
 */
package app.tree

import android.app.Application
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

internal class TreeFiltersManager(app: Application, pendingReply: MutableStateFlow<Long?>) {
    val tagsFlow = ConversationsRepository.getInstance(app).getLiveTags()
    val pillsFlow = TagListFlow(tagsFlow).flowOn(Dispatchers.IO)
    val selectedPill = MutableStateFlow(emptyList<TreeFilterPill>())

    /**
     * Emits only after all three sources have emitted, and again on any change. The pendingReply
     * value itself is unused. Selection uses equality, so a Tag pill matches on both id and name.
     */
    val filteredTags = combine(selectedPill, pillsFlow, pendingReply) { selected, tags, _ ->
        tags.map { TreeFilterPillItem(it, it in selected) }
    }
}
