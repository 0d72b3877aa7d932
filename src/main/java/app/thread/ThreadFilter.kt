/*
 * Holds the thread filters. By default, archived and pinned allow only 0. Muted, group, individual
 * and unread allow both 0 and 1. The tag list starts empty.
 */
package app.thread

data class ThreadFilter(
    val showArchived: FilterOption.Value = FilterOption.Value(false),
    val showPinned: FilterOption.Value = FilterOption.Value(false),
    val showMuted: FilterOption.Toggle = FilterOption.Toggle(false, false),
    val showGroup: FilterOption.Toggle = FilterOption.Toggle(false, false),
    val showIndividual: FilterOption.Toggle = FilterOption.Toggle(false, false),
    val showUnread: FilterOption.InverseToggle = FilterOption.InverseToggle(false),
    val showTags: FilterOption.In = FilterOption.In(emptyList())
)
