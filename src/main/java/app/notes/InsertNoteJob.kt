/*
 * Converts the held note to a storage entity, inserts it through the repository held by
 * repositoryHolder, and emits the id returned by insertNote to the collector.
 */
package app.notes

import app.entity.NoteViewEntity
import notesdata.NotesRepository
import notesdata.toNoteEntity
import kotlinx.coroutines.flow.FlowCollector
import app.data.db.NotesDao as NoteRepository

class InsertNoteJob(
    val note: NoteViewEntity,
    val repositoryHolder: NotesRepository,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val note = this.note.toNoteEntity()
        val id = (repositoryHolder.repository as NoteRepository).insertNote(note)
        collector.emit(id)
    }
}
