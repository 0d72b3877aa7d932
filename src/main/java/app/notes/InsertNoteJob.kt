package app.notes

import app.entity.NoteViewEntity
import domain.NotesRepository
import kotlinx.coroutines.flow.FlowCollector
import database.NoteRepository

class InsertNoteJob(
    val note: NoteViewEntity,
    val repositoryHolder: NotesRepository,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val note = com.google.android.play.core.appupdate.d_2.f(this.note)
        val id = (repositoryHolder.repository as NoteRepository).insertAndGetId(note)
        // Emits the inserted id. The cast throws unless repositoryHolder.repository is a
        // NoteRepository.
        collector.emit(id)
    }
}
