/*
 * Composable body of the pinned-widget list. It pads the list horizontally and appends the
 * caller's itemContent modifier only when neither the loading nor the error flag is set. It then
 * hosts a LazyColumn whose list state, reorderable modifier and long-press drag detection all come
 * from the shared ScrollableListState. Item emission is delegated to PinnedWidgetListContent,
 * which receives the same state holders and callbacks.
 */
package app.prisaza

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bratavex.PrisaZaUiState
import app.reorder.ScrollableListState
import app.reorder.detectReorderAfterLongPress
import app.reorder.reorderable
import app.widget.WidgetEntry
import app.widgethost.PinnedWidgetHost
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
class PinnedWidgetListBody(
    private val columnCount: Int,
    private val onWidgetClick: (WidgetEntry) -> Unit,
    private val onRemove: (WidgetEntry) -> Unit,
    private val itemContent: (Composer, Int) -> Modifier,
    private val widgetsState: MutableState<List<WidgetEntry>>,
    private val isLoading: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val isPaused: MutableState<Boolean>,
    private val progress: MutableState<Float>,
    private val listState: MutableState<PrisaZaUiState>,
    private val appWidgetHost: PinnedWidgetHost,
    private val style: ScrollableListState,
    private val viewModel: PinnedWidgetViewModel,
    private val scope: CoroutineScope,
    private val isEditable: Boolean,
    private val compact: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change mask and composer.skipping allow it, the whole body is skipped and the
        // previous output kept.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val listBodyModifier = Modifier.Companion
            // Padding is 16.dp on the left and right and none on the top and bottom.
            val bodyModifier = listBodyModifier.then(
                Modifier.padding(16.dp, 0.dp)
            )
            // itemContent is called before the loading and error check, so it runs on every
            // non-skipped pass even when its modifier is dropped.
            val contentModifier = itemContent(composer, columnCount and 14)
            // For example, isLoading true and hasError false gives padding only; both false gives
            // padding followed by the content modifier.
            val finalModifier = if (!isLoading.value && !hasError.value) bodyModifier.then(contentModifier) else bodyModifier
            // The reorder modifiers come after padding and content in the chain; userScrollEnabled
            // is false for an empty widget list.
            LazyColumn(
                modifier = finalModifier.reorderable(style).detectReorderAfterLongPress(style),
                state = style.listState,
                userScrollEnabled = widgetsState.value.isNotEmpty(),
                content = PinnedWidgetListContent(
                    columnCount, onWidgetClick, onRemove, itemContent, widgetsState,
                    isLoading, isPaused, hasError, progress, listState, appWidgetHost,
                    style, viewModel, scope, isEditable, compact
                )
            )
        }
    }
}
