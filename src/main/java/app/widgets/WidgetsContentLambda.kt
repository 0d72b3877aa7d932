/*
 * Renders the widget screen from the current UI state and wires each screen callback to a method
 * reference on the fragment, its mainViewModel or its pinnedViewModel. Because uiState.value is
 * read inside the composable, Compose recomposes the screen when that state is replaced. The width
 * state reaches only the view-release callback.
 */
package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.widget.compose.WidgetScreen
import main.widgets.MainWidgetsState

class WidgetsContentLambda(
    val fragment: MainWidgetsFragment,
    val uiState: MutableState<MainWidgetsState>,
    val widthState: MutableState<Float>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = uiState.value

        // Reorder, resize, rename, delete, expand and keyboard events go to mainViewModel. The
        // action picker changes pinnedViewModel's resize source. Context-menu and back-button
        // handling stay on the fragment.
        WidgetScreen(
            state = state,
            spaceState = fragment.spaceState,
            onDragStateChange = fragment.mainViewModel::onReorderStateChanged,
            onListMove = fragment.mainViewModel::onReorderCompleted,
            onTriggerSearchHighlight = fragment.mainViewModel::showSearchIconHighlight,
            onDeleteWidget = fragment.mainViewModel::onDeleteWidget,
            onResize = fragment.mainViewModel::onResizeWidget,
            onConfigWidget = fragment.mainViewModel::onRenameWidget,
            onSizeChanged = fragment.mainViewModel::onSizeChanged,
            onToggleExpand = fragment.mainViewModel::onToggleExpand,
            onSpotChanged = fragment.mainViewModel::onSpotStateChanged,
            onKeyboardVisible = fragment.mainViewModel::onKeyboardVisible,
            onGhostCardDismiss = fragment.mainViewModel::onGhostCardDismiss,
            onShowContextMenu = fragment::onShowContextMenu,
            observeBackButton = fragment::enableBackButtonConsume,
            onClearScrollingIndex = fragment.mainViewModel::onClearScrollingIndex,
            showActionPicker = fragment.pinnedViewModel::changeResizeSource,
            onViewRelease = ViewReleaseLambda(fragment, widthState)
        )
    }
}
