/*
 * Draws one widget row of the reorderable list by reading resize, selection, drag and pause state
 * and passing it, with all callbacks, to WidgetScreen. The graphics layer gets a provider for the
 * list state and one for the entry's key, both using their code 0 branch. The drag callback is
 * wrapped in ReorderDelayCoroutine so starting a drag also scrolls to this row's index.
 */
package app.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.widget.WidgetEntry
import app.widget.events.WidgetEvent
import app.widget.host.WidgetHost
import app.widget.layer.DraggedItemLayer
import app.widget.model2.WidgetEntity
import main.widgets.MainWidgetsState

/**
 * ReorderableItem 中的项目内容
 */
@Composable
fun ReorderableItemContent(
    state: MainWidgetsState,
    item: WidgetEntry,
    state2: WidgetListState,
    appWidgetHost: WidgetHost,
    onItemClick: (WidgetEntry) -> Unit,
    onResize: (WidgetEntry) -> Unit,
    onScroll: (WidgetEntry) -> Unit,
    onResume: (WidgetEntity, Int) -> Unit,
    onExpand: (WidgetEntity, Boolean) -> Unit,
    onToggle: (WidgetEntity) -> Unit,
    onOpen: (WidgetEntry, Boolean, Float, Float, Float) -> Unit,
    onReset: (Boolean) -> Unit,
    onClose: (WidgetEvent) -> Unit,
    onPause: MutableState<Boolean>,
    onDestroy: (WidgetEntry, Boolean) -> Unit,
    index: Int,
) {
    // 图层变换，依据列表状态与条目 key
    val modifier = Modifier.graphicsLayer(
        DraggedItemLayer(0, StateProvider(state2, 0), ValueProvider(item, 0))
    )
    val isResizing = state.isResizing
    // Only the entry whose key equals the resizing widget id is selected; every row still gets the
    // shared isResizing flag.
    val isSelected = state.resizingWidgetId == item.key
    val draggingItemKey = state2.draggingItemKey
    // Reading onPause.value during composition subscribes this row to that state, so changing it
    // recomposes the row.
    val isPlaying = onPause.value

    WidgetScreen(
        modifier,
        item,
        appWidgetHost,
        isResizing,
        isSelected,
        draggingItemKey,
        isPlaying,
        state.widgetConfig,
        onItemClick,
        onResize,
        onScroll,
        onResume,
        onExpand,
        onToggle,
        ReorderDelayCoroutine(onDestroy, item, state2, index),
        onOpen,
        onReset,
        onClose
    )
}
