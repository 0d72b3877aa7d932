/*
 * State for showing one note, with its body and its dialog, blur and toast flags.
 */
package notes.ui

import app.entity.NoteViewEntity

data class NoteContentUiState(
    val currentNote: NoteViewEntity = NoteViewEntity(id = -1L, title = "", content = ""),
    val currentBody: String = currentNote.content ?: "",
    val isDeleteDialogActive: Boolean = false,
    val isBlurBgRead: Boolean = false,
    val isCharacterReachedToastNeeded : Boolean = false
)
