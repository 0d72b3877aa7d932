/*
 * Turns a drag into the index the selected item should move to, at most one step from
 * selectedIndex. A long-press haptic plays on each branch that can move it.
 */
package reorder

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.math.abs

class DragTargetResolver(
    private val threshold: Float,
    private val hapticFeedback: HapticFeedback,
    private val itemCount: Int
) : (LazyLayoutInfo, Int, Int) -> Int {
    override fun invoke(layoutInfo: LazyLayoutInfo, selectedIndex: Int, targetIndex: Int): Int {
        return if (selectedIndex == targetIndex) {
            val offset = layoutInfo.itemOffset(targetIndex)
            // With threshold 20, an offset of 25 gives targetIndex - 1. An offset of -25 gives
            // targetIndex + 1, capped at itemCount - 1. An offset of 10 keeps targetIndex.
            if (abs(offset) > threshold) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                if (offset > 0) {
                    targetIndex - 1
                } else {
                    val next = targetIndex + 1
                    if (next > itemCount - 1) itemCount - 1 else next
                }
            } else targetIndex
        } else {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            val min = selectedIndex - 1
            val max = selectedIndex + 1
            // For example, selected 3 and target 7 return 4.
            targetIndex.coerceIn(min, max)
        }
    }
}
