/*
 * Immutable state for a thread list screen, holding filter flags, tags, thread lists and search
 * text. A ThreadFilter and flags about the first selected thread are computed once at
 * construction. selectedIds is recomputed on each access.
 */
package app.threadlist

import app.chat.model.TagEntity as PageInfo
import app.chat.model.ThreadEntity
import app.model3.ThreadModel
import app.thread.FilterOption
import app.thread.ThreadFilter

data class TreeListViewState(
    val showGroups: Boolean = false,
    val showIndividuals: Boolean = false,

    val showUnread: Boolean = false,
    val showArchive: Boolean = false,
    val showMuted: Boolean = false,
    val selectedTags: List<PageInfo> = emptyList(),

    val threads: List<ThreadModel> = emptyList(),
    val pinnedThreads: List<ThreadModel> = emptyList(),
    val selectedThreads: List<ThreadModel> = emptyList(),
    val mergedThreadsForSelected: List<ThreadEntity> = emptyList(),
    val allTags: List<PageInfo> = emptyList(),

    val searchQuery: String = ""
) {
    /**
     * Group filtering is on when either flag is set, and showIndividuals reverses it. So
     * showIndividuals alone gives Toggle(true, isReversed = true).
     */
    val threadListState = ThreadFilter(
        showArchived = FilterOption.Value(showArchive),
        showMuted = FilterOption.Toggle(showMuted, false),
        showGroup = FilterOption.Toggle(showGroups || showIndividuals, isReversed = showIndividuals),
        showUnread = FilterOption.InverseToggle(showUnread),
        showTags = FilterOption.In(selectedTags.map { it.label })
    )
    /**
     * These flags read only the first selected thread and are false when nothing is selected.
     */
    val selectedIsMuted = selectedThreads.firstOrNull()?.thread?.isMuted ?: false
    val selectedIsArchived = selectedThreads.firstOrNull()?.thread?.isArchived ?: false
    val selectedIsRead = selectedThreads.firstOrNull()?.thread?.isRead ?: false
    /**
     * With no selection this checks for null, which a list of non-null ThreadModel never contains,
     * so the result is false.
     */
    val pinnedContainsSelected = pinnedThreads.contains(selectedThreads.firstOrNull())
    val hasMultipleSelectedLabels = (selectedThreads.firstOrNull()?.thread?.messagingServices?.size ?: 0) > 1
    /**
     * all returns true for an empty selection.
     */
    val allSelectedHaveMultipleLabels = selectedThreads.all { it.thread.messagingServices.size > 1 }
    val selectedIds
        get() = selectedThreads.mapNotNull { it.thread.threadId }
}
