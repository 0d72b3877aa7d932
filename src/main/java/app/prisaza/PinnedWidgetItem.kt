/*
 * Renders one row of the lazy pinned-widget list: LazyListScope.items calls it once per index, and
 * it picks that widget from the captured list. It builds a modifier that animates placement and
 * shows indication, then wraps the row in ReorderableItem keyed by the widget's contentHash. A
 * press detector is added only when the list is not editable. The row body is delegated to
 * PinnedWidgetItemContent, which gets the same MutableState holders, callbacks and reorder state
 * that the list body uses.
 */
package app.prisaza

import androidx.compose.animation.core.spring
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import app.bratavex.PrisaZaUiState
import app.reorder.ReorderableItem
import app.reorder.ScrollableListState
import app.widget.WidgetEntry
import app.widgethost.PinnedWidgetHost
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
class PinnedWidgetItem(
    private val widgets: List<WidgetEntry>,
    private val widgetsState: MutableState<List<WidgetEntry>>,
    private val isEditable: Boolean,
    private val style: ScrollableListState,
    private val viewModel: PinnedWidgetViewModel,
    private val onWidgetClick: (WidgetEntry) -> Unit,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val itemContent: (Composer, Int) -> Modifier,
    private val compact: Boolean,
    private val appWidgetHost: PinnedWidgetHost,
    private val columnCount: Int,
    private val showEmptyState: MutableState<Boolean>,
    private val selectedIndex: MutableState<Float>,
    private val listState: MutableState<PrisaZaUiState>,
    private val onRemove: (WidgetEntry) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        receiver: LazyItemScope,
        index: Int,
        composer: Composer,
        p3: Int
    ) {
        // The index is bounded by the count that PinnedWidgetListContent took from this same
        // widgets snapshot.
        val widget = widgets[index]
        // remember keeps one interaction source across recompositions, so the indication and the
        // press detector share it.
        val interactionSource = remember { MutableInteractionSource() }
        // itemCount reads the live widgetsState rather than the captured widgets list; the two
        // sizes match unless the state changes between list and item composition.
        val widgetCount = widgetsState.value.size
        val stableKey = widget.contentHash
        val baseModifier = with(receiver) {
            // Stiffness 400 sets how fast reordered rows spring into place; the 1x1 pixel
            // visibility threshold ends the animation once the remaining offset is within one
            // pixel.
            Modifier.animateItemPlacement(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)))
        }.indication(interactionSource, LocalIndication.current)
        // Only non-editable rows get detectWidgetPress, fed the view model, this widget and the
        // shared interaction source so presses drive the indication.
        val modifier = if (!isEditable) {
            baseModifier.then(
                Modifier.pointerInput(Unit) { detectWidgetPress(viewModel, widget, interactionSource) }
            )
        } else {
            baseModifier
        }
        // style is the same ScrollableListState that the LazyColumn in PinnedWidgetListBody uses
        // for reorder and scrolling, so rows and list share drag state.
        receiver.ReorderableItem(
            style,
            stableKey,
            modifier = modifier,
            index = index,
            itemCount = widgetCount,
            orientationLocked = true,
            content = PinnedWidgetItemContent(
                columnCount, onWidgetClick, onRemove, itemContent, isLoading, hasError, widgetsState,
                showEmptyState, selectedIndex, listState, appWidgetHost, widget, style, viewModel, scope,
                compact, isEditable
            )
        )
    }
}
