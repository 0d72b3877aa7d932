package app.notes.ui2

import androidx.compose.runtime.MutableState as i0_2
import notes.ui.NoteCardMode
import notes.ui.NotesCardUiState

/**
 * Reports whether the notes card is currently in adding or editing mode.
 */
suspend fun collectNotesEditing(
    onEditingChanged: suspend (Boolean) -> Unit,
    editingState: i0_2<NotesCardUiState>,
) {

    // Reads the current value once; later changes to the state are not observed here.
    val editing = editingState.value.cardUiState == NoteCardMode.NOTE_ADDING_OR_EDITING
    onEditingChanged(editing)
}
