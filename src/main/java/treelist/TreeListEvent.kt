package treelist

/**
 * One-off navigation events of the Tree list; ThreadIdState opens the thread with that id.
 */
sealed class TreeListEvent {
    data class ThreadIdState(val threadId: Long) : TreeListEvent()
}
