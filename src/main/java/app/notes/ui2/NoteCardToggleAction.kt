/*
 * Toggles the notes card on a tap, choosing an action from the current card mode and updating the
 * view model's state flow. Expanding records the old mode as previousCardUiState, which the
 * transition spec reads to pick an animation.
 */
package app.notes.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import notes.ui.NoteCardMode
import notes.ui.NotesCardUiState
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NoteCardToggleAction(val viewModel: NotesViewModel, uiState: MutableState<NotesCardUiState>) : () -> Unit {
    val uiState: State<NotesCardUiState> = uiState

    override fun invoke() {
        when (uiState.value.cardUiState) {
            NoteCardMode.COLLAPSED -> {
                // The card expands only when there is more than one note; otherwise
                // sendMinNoteCountMessage runs in a coroutine instead.
                if (viewModel.viewModelState.value.notes.size > 1) {
                    viewModel.state.update {
                        it.copy(previousCardUiState = it.cardUiState, cardUiState = NoteCardMode.EXPANDED)
                    }
                } else {
                    viewModel.viewModelScope.launch { viewModel.sendMinNoteCountMessage() }
                }
            }

            NoteCardMode.EXPANDED -> viewModel.hideNotes()
            NoteCardMode.NOTE_ADDING_OR_EDITING -> viewModel.cancelEditing()
            else -> {}
        }
    }
}
