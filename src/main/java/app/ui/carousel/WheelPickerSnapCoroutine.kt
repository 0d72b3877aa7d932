/*
 * Positions the wheel at its start when enabled. It jumps to item itemSize, waits scrollDuration
 * milliseconds and animates to the target, and with hasSnap it repeats a there-and-back animation.
 * Any exception is logged.
 */
package app.ui.carousel

import androidx.compose.foundation.lazy.LazyListState
import logging.Logger
import kotlinx.coroutines.delay

internal suspend fun WheelPickerSnapCoroutine(
    isEnabled: Boolean,
    isLooping: Boolean,
    itemCount: Int,
    startIndex: Int,
    listState: LazyListState,
    itemSize: Int,
    scrollDuration: Long,
    hasSnap: Boolean,
) {
    try {
        if (!isEnabled) return

        val targetIndex = if (isLooping) {
            // Looping lists start itemCount past startIndex; for example, 2 and 10 give 12.
            startIndex + itemCount
        } else {
            startIndex
        }

        listState.scrollToItem(itemSize)
        delay(scrollDuration)
        listState.animateScrollToItem(targetIndex, 0)

        if (hasSnap) {
            listState.animateScrollToItem(itemSize, 0)
            listState.animateScrollToItem(targetIndex, 0)
        }
    } catch (ex: Exception) {
        Logger.e(ex)
    }
}
