/*
 * Wraps a fixed set of UI state and callbacks into a composable function object that takes no
 * arguments. Everything is captured once in the constructor. When invoked, it makes a single
 * NotesScreen call that passes uiState and eighteen callbacks in a fixed positional order. Because
 * nothing is computed or remembered here, each invocation forwards exactly the values the instance
 * was built with.
 */
package app.conversation.list

import Fa.NotesScreen
import S7.PageInfo
import androidx.compose.runtime.Composable
import app.model3.ThreadModel
import app.threadlist.TreeListViewState

// Hosts NotesScreen with the given state and callbacks
class EditorContentOverlay(
    private val uiState: TreeListViewState,
    private val onTextChanged: (ThreadModel) -> Unit,
    private val onFocusChange: (ThreadModel) -> Unit,
    private val onSubmit: () -> Unit,
    private val onCancel: () -> Unit,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
    private val onPageChanged: (PageInfo) -> Unit,
    private val onDismiss: () -> Unit,
    private val onToggleA: (Boolean) -> Unit,
    private val onToggleB: (Boolean) -> Unit,
    private val onToggleC: (Boolean) -> Unit,
    private val onHintSelected: (ThreadModel, List<ThreadModel>) -> Unit,
    private val onItemSelected: (ThreadModel) -> Unit,
    private val onCopy: () -> Unit,
    private val onClear: () -> Unit,
    private val onPositionChanged: (Long, String) -> Unit,
    private val onScrollChanged: (Long) -> Unit,
    private val onItemsChanged: (List<ThreadModel>) -> Unit,
    // Changed flags of the NotesScreen call being restarted
    private val widthFlags: Int,
    private val heightFlags: Int,
) : @Composable () -> Unit {
    /**
     * Arguments are positional, so their order must match NotesScreen's parameters. Several
     * neighbours share a type: the four () -> Unit callbacks onSubmit, onCancel, onPrevious and
     * onNext, and the three (Boolean) -> Unit toggles. Swapping any of these would still compile
     * but would route events to the wrong handler. widthFlags and heightFlags are not passed.
     */
    @Composable
    override fun invoke() {
        NotesScreen(
            uiState,
            onTextChanged,
            onFocusChange,
            onSubmit,
            onCancel,
            onPrevious,
            onNext,
            onPageChanged,
            onDismiss,
            onToggleA,
            onToggleB,
            onToggleC,
            onHintSelected,
            onItemSelected,
            onCopy,
            onClear,
            onPositionChanged,
            onScrollChanged,
            onItemsChanged,
        )
    }
}
