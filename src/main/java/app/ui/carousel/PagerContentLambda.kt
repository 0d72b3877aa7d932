/*
 * Holds every argument of one PickerColumn call so the call can be replayed later with whatever
 * Composer it is handed.
 */
package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class PagerContentLambda(
    val pageIndex: Int,
    val durationMillis: Long,
    val startOffset: Float,
    val endOffset: Float,
    val modifier: Modifier,
    val count: Int,
    val enabled: Boolean,
    val visible: Boolean,
    val clipped: Boolean,
    val pageCount: Int,
    val timeoutMillis: Long,
    val reverse: Boolean,
    val onPageChange: (Int) -> Unit,
    val content: ComposableLambda,
    val changedFlags: Int,
    val defaultFlags: Int
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument passed in is not used. The call reuses the flags captured at
        // construction with bit 0x1 set, and defaultFlags as captured, so the replayed call sees
        // the same parameter state as the first one.
        PickerColumn(
            pageIndex = pageIndex,
            durationMillis = durationMillis,
            startOffset = startOffset,
            endOffset = endOffset,
            modifier = modifier,
            count = count,
            enabled = enabled,
            visible = visible,
            clipped = clipped,
            pageCount = pageCount,
            timeoutMillis = timeoutMillis,
            reverse = reverse,
            onPageChange = onPageChange,
            content = content,
            composer = composer,
            changed = changedFlags or 0x1,
            default = defaultFlags
        )
    }
}
