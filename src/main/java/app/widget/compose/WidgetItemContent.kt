/*
 * Shows a placeholder hint row whose text, exit_reorder_edit_mode or swipe_left_edit, depends on
 * whether reordering is active, with onClick as its action.
 */
package app.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import main.widgets.MainWidgetsState

/**
 * 列表中的占位提示项
 */
@Composable
fun WidgetItemContent(state: MainWidgetsState, onClick: () -> Unit) {
    val isFinishedLoading = state.isReordering

    val message = if (isFinishedLoading) stringResource(R.string.exit_reorder_edit_mode) else stringResource(R.string.swipe_left_edit)

    LoadingPlaceholder(message = message, onResize = onClick)
}
