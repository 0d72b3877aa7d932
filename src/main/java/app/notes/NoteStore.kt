/*
 * Inserts and deletes notes by id through an optional repository, building a NoteEntity from the
 * id alone. Both calls need the constructor that takes a repository; after the no-argument one,
 * repository is null and !! throws NullPointerException.
 */
package app.notes

import app.data.db.NotesDao as NoteRepository
import app.widget.model2.NoteEntity
import tag.DivTag
import tagdata.TagRecord
import androidx.collection.ArrayMap

class NoteStore {

    val repository: NoteRepository?

    constructor(notesRepository: NoteRepository) {
        repository = notesRepository
    }

    constructor() {
        repository = null
    }

    val hash = ArrayMap<DivTag, TagRecord>()

    fun rejectDuplicateTag(tag: DivTag, caller: String) {
        if (hash[tag] != null) {
            throw NullPointerException()
        }
    }

    suspend fun insertNote(id: Long) {
        val note = NoteEntity(id = id)
        repository!!.insertNote(note)
    }

    suspend fun deleteNote(id: Long) {
        repository!!.deleteNote(NoteEntity(id = id))
    }
}
