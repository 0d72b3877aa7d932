/*
 * Captures every argument the PinnedWidgetItem composable needs, so the call can be passed around
 * as a no-argument composable block and replayed later. The callbacks are the Ref and Handler
 * objects defined alongside, and each of them holds a PinnedWidgetViewModel. Actions taken inside
 * the item reach the view model through those objects. On the way through, only the flags value is
 * changed.
 */
package app.prisaza

import android.appwidget.AppWidgetHost
import androidx.compose.material.DismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prisaza.ui.PinnedWidgetItem
import app.scroll.ScrollableListState
import app.widget.WidgetEntry

/**
 * The field names are kept exactly as PinnedWidgetItem's parameter names. widgetModifier holds a
 * ScrollableListState, and content is a composable that returns a Modifier.
 */
class PinnedWidgetItemLambda(
    val content: @Composable () -> Modifier,
    val item: WidgetEntry,
    val widgetModifier: ScrollableListState,
    val isEditing: Boolean,
    val showHeader: Boolean,
    val showFooter: Boolean,
    val items: List<WidgetEntry>,
    val state: DismissState,
    val widgetHost: AppWidgetHost,
    val isPinned: Boolean,
    val onDismiss: SelectCategoryRef,
    val onItemClick: WidgetSelectedHandler,
    val onItemReorder: WidgetTypeSelectedHandler,
    val elevation: Float,
    val enabled: Boolean,
    val onLongPress: FlushPendingRef,
    val onAction: SetPendingFlagRef,
    val onSelect: PublishEventRef,
    val onToggle: EmitFlagRef,
    val flags: Int,
    val changedFlags: Int
) {
    /**
     * Must be invoked from a composable context, because it calls PinnedWidgetItem directly.
     */
    @Composable
    operator fun invoke() {
        // Every field is forwarded unchanged except flags, whose lowest bit is forced on. For
        // example, flags 4 becomes 5, while 5 stays 5.
        PinnedWidgetItem(
            content = content,
            item = item,
            widgetModifier = widgetModifier,
            isEditing = isEditing,
            showHeader = showHeader,
            showFooter = showFooter,
            items = items,
            state = state,
            widgetHost = widgetHost,
            isPinned = isPinned,
            onDismiss = onDismiss,
            onItemClick = onItemClick,
            onItemReorder = onItemReorder,
            elevation = elevation,
            enabled = enabled,
            onLongPress = onLongPress,
            onAction = onAction,
            onSelect = onSelect,
            onToggle = onToggle,
            flags = flags or 1,
            changedFlags = changedFlags
        )
    }
}
