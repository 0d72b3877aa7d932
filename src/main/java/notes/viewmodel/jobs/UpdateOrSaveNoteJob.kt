/*
 * Persists the note being edited in NoteContentViewModel's uiState. An id of -1 marks an unsaved
 * note, which goes to createNote; an existing one is deleted or saved.
 */
package notes.viewmodel.jobs

import C.o0_2
import com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel

internal class UpdateOrSaveNoteJob(
    private val model: NoteContentViewModel
) {
    suspend fun run() {
        val flow = model.uiState

        val isNewNote = flow.value.currentNote.id == -1L

        when {
            isNewNote -> model.createNote()
            else -> {
                // The body is tested for blankness only after passing through o0_2.c, while the
                // title is tested as stored.
                val isEmpty = o0_2.c(flow.value.currentBody).isBlank()
                val titleBlank = flow.value.currentNote.title.isNullOrBlank()

                // A note without body and title is removed instead of saved
                if (isEmpty && titleBlank) {
                    // The id is nullable, so let skips the delete when it is null; the return
                    // still stops the save in that case.
                    flow.value.currentNote.id?.let { model.notesInteractor.deleteNote(it) }
                    return
                }
                val updated = flow.value.currentNote.copy(content = flow.value.currentBody)
                model.noteRepository.save(updated)
            }
        }
    }
}
