/*
 * Jumps the list to targetIndex without animation, shifted by itemOffset when scrolling is
 * enabled; for example, offset 100 and target 3 give item 103.
 */
package app.ui.carousel

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun WheelPickerScrollCoroutine(
    isScrollEnabled: Boolean, itemOffset: Int, targetIndex: Int, listState: LazyListState
) {
    val targetScrollIndex = if (isScrollEnabled) {
        itemOffset + targetIndex
    } else {
        targetIndex
    }

    listState.scrollToItem(targetScrollIndex)
}
