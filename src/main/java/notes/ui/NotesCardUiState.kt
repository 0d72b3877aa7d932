/*
 * Immutable state for the notes card: its current and previous mode, the loaded notes, the
 * selected note and its position, and sizes for layout and animation.
 */
package notes.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.entity.NoteViewEntity

data class NotesCardUiState(
    val previousCardUiState : NoteCardMode = NoteCardMode.COLLAPSED,
    val cardUiState: NoteCardMode = NoteCardMode.COLLAPSED,
    val notes: List<NoteViewEntity> = emptyList(),
    val areNotesEmpty: Boolean = true,

    val toastMessage : String = "",

    val selectedNote : NoteViewEntity = NoteViewEntity(id = -1L, title = ""),
    val selectedNotePosition : Int = 0,
    val collapseCardHeight : Dp = 0.dp,
    val noteWidth : Dp = 0.dp,
    val addNoteCollapseStateHeight : Dp = 76.dp,

    val isBackAnimationRequired : Boolean = cardUiState == NoteCardMode.EXPANDED,
    val isKeyboardOpenRequired : Boolean = false,
    val cardHeight : Float = 76f,
    val isNewNote : Boolean = false
)
