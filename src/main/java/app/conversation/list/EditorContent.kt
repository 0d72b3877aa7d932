/*
 * Builds a composable editor screen as a function object that takes an EditorState and a
 * CoroutineScope and lays out one vertical column. From top to bottom it holds: an optional notes
 * card, a row of individuals, an inner column with an optional archive row above a lazy list, an
 * animated text-field panel, and a navigation footer. The callbacks arrive through the constructor
 * and are wrapped in adapter objects inside remember blocks keyed on those callbacks. An adapter
 * is therefore rebuilt only when its callback changes. The caller owns the keyboardVisible flag,
 * which decides when the text-field panel is shown, and also owns the listState, itemsState and
 * selectionState holders.
 */
package app.conversation.list

import I7.CallbackAdapter
import K.EditorState
import K.ThreadList
import Mb.FieldsVisibilityManager
import S0.ItemCallbackAdapter
import S7.PageInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zipoapps.premiumhelper.util.decorate
import app.model3.ThreadModel
import kotlinx.coroutines.CoroutineScope
import app.threadlist.TreeListViewState
import app.chat.message.ArchiveRow
import app.chat.message.IndividualsRow
import app.chat.message.NavigationFooter
import app.chat.message.NotesCard

/**
 * Implements the composable function type so an instance can be passed wherever a composable
 * lambda over (EditorState, CoroutineScope) is expected. Every constructor value is held as a
 * private field for invoke to read.
 */
class EditorContent(
    private val dimens: PaddingValues,
    private val uiState: TreeListViewState,
    private val onSubmit: () -> Unit,
    private val onCancel: () -> Unit,
    private val onItemSelected: (ThreadModel) -> Unit,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onPageChanged: (PageInfo) -> Unit,
    private val isExpanded: Boolean,
    private val onHintSelected: (ThreadModel) -> Unit,
    private val listState: LazyListState,
    private val keyboardVisible: MutableState<Boolean>,
    private val onClear: () -> Unit,
    private val onItemsChanged: (List<ThreadModel>) -> Unit,
    private val onFocusChanged: (Boolean) -> Unit,
    private val onScrollChanged: (Boolean) -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val onCopy: () -> Unit,
    private val itemsState: MutableState<List<ThreadModel>>,
    private val selectionState: MutableState<SelectionItem?>,
    private val onPositionChanged: (Long) -> Unit,
) : @Composable (EditorState, CoroutineScope) -> Unit {
    @Composable
    override fun invoke(
        state: EditorState,
        coroutineScope: CoroutineScope,
    ) {

        // Only the top and bottom insets from dimens are applied here, so any horizontal inset in
        // dimens has no effect on this column.
        val textModifier = Modifier
            .padding(top = dimens.calculateTopPadding(), bottom = dimens.calculateBottomPadding())
            .decorate()

        Column(modifier = textModifier) {
            // Read once and used in three places: whether the bubbles show, which way the list box
            // aligns, and what NotesCard receives.
            val expandedCards = uiState.expandedCards

            // The notes card appears only while legendState is empty.
            if (uiState.legendState.isEmpty()) {
                NotesCard(
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    expandedCards,
                    remember(onSubmit, onCancel) {
                        // Keyed on both lambdas, so the same NotesCardAction instance survives
                        // recompositions until either onSubmit or onCancel is replaced.
                        NotesCardAction(onSubmit, onCancel)
                    }
                )
            }

            IndividualsRow(
                Modifier.padding(bottom = 8.dp),
                uiState.individuals,
                remember(onItemSelected) {
                    // Rebuilt only when onItemSelected changes, so IndividualsRow receives a
                    // stable object across recompositions.
                    ThreadList(1, onItemSelected)
                }
            )

            // The inner column fills the width with 16dp side margins, and imePadding keeps its
            // content clear of the on-screen keyboard.
            val flagsModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .imePadding()

            Column(modifier = flagsModifier) {
                // True when the hasStoryModeFlag collection has at least one entry.
                val hasStoryModeFlag = uiState.hasStoryModeFlag.isNotEmpty()

                // Bubbles are only shown while the cards are collapsed
                if (hasStoryModeFlag && !expandedCards) {
                    val checked = remember(
                        isExpanded,
                        onHintSelected,
                        onItemSelected
                    ) {
                        // Keyed on all three values it captures. For example, toggling isExpanded
                        // from false to true yields a new ConversationListBuilder, while unchanged
                        // inputs reuse the old one.
                        ConversationListBuilder(
                            onHintSelected,
                            onItemSelected,
                            isExpanded
                        )
                    }
                    val bubbleSelected = remember(onItemSelected) {
                        ItemCallbackAdapter(onItemSelected, 1)
                    }
                    // The archive row receives null as its first argument, followed by the story
                    // flags, the individuals and the two remembered adapters.
                    ArchiveRow(
                        null,
                        uiState.hasStoryModeFlag,
                        uiState.individuals,
                        checked,
                        bubbleSelected,
                    )
                    // This gap is added only together with the archive row, so a collapsed screen
                    // without story flags has no extra space above the list.
                    Spacer(Modifier.height(8.dp))
                }

                val contentColumnModifier = Modifier.imePadding()
                val itemSpacing = Arrangement.spacedBy(8.dp)

                // With the cards expanded, the list sits at the bottom-left of the box; otherwise
                // it starts at the top-left.
                Box(
                    modifier = contentColumnModifier,
                    contentAlignment = if (expandedCards) Alignment.BottomStart else Alignment.TopStart
                ) {
                    // The RatioFetchJob content object is built anew on every recomposition. It
                    // gets the same listState that drives this LazyColumn.
                    LazyColumn(
                        state = listState,
                        verticalArrangement = itemSpacing,
                        content = RatioFetchJob(
                            uiState,
                            listState,
                            isExpanded,
                            onHintSelected,
                            onItemSelected
                        )
                    )
                }
            }

            // Shown while keyboardVisible is true
            val expanded = keyboardVisible.value
            // The panel's content object is built on each recomposition. It receives invoke's
            // state and coroutineScope together with the shared itemsState and selectionState
            // holders.
            androidx.compose.animation.AnimatedVisibility(
                visible = expanded,
                content = BasicTextFieldCore(
                    uiState,
                    onClear,
                    coroutineScope,
                    onItemsChanged,
                    onFocusChanged,
                    onScrollChanged,
                    onToggle,
                    onCopy,
                    onCancel,
                    itemsState,
                    selectionState,
                    state,
                    onPositionChanged
                )
            )

            // Each footer callback gets its own remember keyed on its lambda, so replacing one
            // callback rebuilds only that adapter.
            val onPrevious0 = remember(onPrevious) {
                ActionInvoker(0, onPrevious)
            }
            val onNext1 = remember(onNext) {
                AlternateActionInvoker(0, onNext)
            }
            val onDismiss2 = remember(onDismiss) { CallbackAdapter(onDismiss, 3) }
            val onPageChanged3 = remember(onPageChanged) { FieldsVisibilityManager(onPageChanged, 1) }
            // The footer gets 8dp of top spacing and the whole uiState alongside the four
            // adapters.
            NavigationFooter(
                Modifier.padding(top = 8.dp),
                uiState,
                onPrevious0,
                onNext1,
                onDismiss2,
                onPageChanged3
            )
        }
    }
}
