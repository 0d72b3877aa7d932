/*
 * Reports the selected row only after scrolling stops. It pairs the deduplicated selected index
 * with the deduplicated scroll-in-progress flag, ignores pairs that are mid-scroll or have no
 * index, and collectLatest drops handling of superseded pairs.
 */
package app.ui.carousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.ui.carousel.SelectedIndexSupplier
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun WheelPickerSelectionCoroutine(
    selectedIndexState: SelectedIndexSupplier,
    listState: LazyListState,
    isEnabled: Boolean,
    itemCount: Int,
    onSelected: (Int) -> Unit
) {
    combine(
        snapshotFlow { selectedIndexState }.map { it.item()?.index }.distinctUntilChanged(),
        snapshotFlow { listState }.map { it.isScrollInProgress }.distinctUntilChanged()
    ) { index, isEnabled ->
        index to isEnabled
    }.collectLatest { (index, isTouchEnabled) ->
        if (isTouchEnabled || index == null) return@collectLatest

        // Folds a position back into range; for example, 23 with itemCount 10 gives 3, and
        // itemCount 0 throws ArithmeticException.
        val nextIndex = if (isEnabled) index % itemCount else index
        onSelected(nextIndex)
    }
}
