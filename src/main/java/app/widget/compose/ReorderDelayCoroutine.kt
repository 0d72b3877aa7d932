/*
 * Reports drag start and end for a widget entry, then, only when dragging starts, waits 500 ms and
 * scrolls the list so the item at the stored index sits at offset 0.
 */
package app.widget.compose

import app.widget.WidgetEntry
import kotlinx.coroutines.delay

/**
 * 拖动状态回调协程
 * 开始拖动后，延迟片刻再滚动到该项
 */
class ReorderDelayCoroutine(
    private val callback: (WidgetEntry, Boolean) -> Unit,
    private val item: WidgetEntry,
    private val state: WidgetListState,
    private val index: Int
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isDragging: Boolean) {
        callback(item, isDragging)
        if (!isDragging) return
        delay(500)
        state.listState.scrollToItem(index, 0)
    }
}
