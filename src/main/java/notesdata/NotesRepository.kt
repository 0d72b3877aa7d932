package notesdata

import app.data.db.NotesDao
import app.entity.NoteViewEntity
import app.notes.InsertNoteJob
import app.widget.model2.NoteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A stored note (id other than null or -1) is updated; a new one is inserted. Emits the note's id. */
class NotesRepository(val repository: NotesDao) {

    @Suppress("UNCHECKED_CAST")
    fun insertOrUpdate(note: NoteViewEntity): Flow<Long> = flow {
        val id = note.id
        if (id == null || id == -1L) {
            InsertNoteJob(note, this@NotesRepository)(this as FlowCollector<Any?>)
        } else {
            repository.updateNote(note.toNoteEntity())
            emit(id)
        }
    }
}

fun NoteViewEntity.toNoteEntity(): NoteEntity {
    val now = System.currentTimeMillis()
    return NoteEntity(id = id?.takeIf { it != -1L }, title = title, content = content, updatedAt = now, createdAt = createdAt ?: now)
}
