/*
 * Emits one lazy item per entry in widgetsState, reading the list once per invocation so that keys
 * and item content index the same snapshot. Keys come from CategoryKeySelector applied to each
 * entry. Each item's content is a PinnedWidgetItem built from that snapshot together with every
 * shared state holder, callback and the reorder state.
 */
package app.prisaza

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.bratavex.PrisaZaUiState
import app.reorder.ScrollableListState
import app.widget.WidgetEntry
import app.widgethost.PinnedWidgetHost
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
class PinnedWidgetListContent(
    private val columnCount: Int,
    private val onWidgetClick: (WidgetEntry) -> Unit,
    private val onRemove: (WidgetEntry) -> Unit,
    private val itemContent: (Composer, Int) -> Modifier,
    private val widgetsState: MutableState<List<WidgetEntry>>,
    private val isLoading: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val showEmptyState: MutableState<Boolean>,
    private val selectedIndex: MutableState<Float>,
    private val listState: MutableState<PrisaZaUiState>,
    private val appWidgetHost: PinnedWidgetHost,
    private val style: ScrollableListState,
    private val viewModel: PinnedWidgetViewModel,
    private val scope: CoroutineScope,
    private val isEditable: Boolean,
    private val compact: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val widgets = widgetsState.value
        val widgetCount = widgets.size
        // CategoryKeySelector.INSTANCE is called as a function from WidgetEntry to key; LazyColumn
        // rejects duplicate keys, so it must give each entry in the list a distinct key.
        val contentKey = CategoryKeySelector.INSTANCE
        // A single PinnedWidgetItem serves all indices; it looks up widgets[index] itself from the
        // snapshot passed here.
        listScope.items(
            count = widgetCount,
            key = { index -> contentKey(widgets[index]) },
            itemContent = PinnedWidgetItem(
                widgets, widgetsState, isEditable, style, viewModel, onWidgetClick,
                scope, isLoading, hasError, itemContent, compact, appWidgetHost,
                columnCount, showEmptyState, selectedIndex, listState, onRemove
            )
        )
    }
}
