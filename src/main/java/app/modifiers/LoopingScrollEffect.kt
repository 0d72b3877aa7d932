package app.modifiers

import androidx.compose.foundation.lazy.LazyListState

// A negative scrollArrow means there is nothing to scroll to.
suspend fun LoopingScrollEffect(
    scrollArrow: Int,
    baseIndex: Int,
    listState: LazyListState
) {
    if (scrollArrow > -1) {
        // Jumps straight to the item, without animating.
        listState.scrollToItem(baseIndex + scrollArrow)
    }
}
