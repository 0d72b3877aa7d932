/*
 * Takes a note through its life in an in-memory Room database: NotesRepository inserts it and then
 * updates it by id, MappedNotesFlow reads the notes through EntryList's note source, and NoteStore
 * deletes it. After deletion the mapped list is expected to still hold one entry, whose id is -1.
 */
package app.notes

import android.app.Application
import androidx.room.Room
import app.entity.NoteViewEntity
import com.daldatia.data.local.FoundationDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notesdata.NotesRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesCardTest {
    @Test
    fun noteIsSavedEditedReadBackAndDeleted() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FoundationDatabase::class.java).build()
        val notes = EntryList(db.getArticleDao())
        // Saving with id -1 is expected to insert; the first emitted value is the new note's id,
        // reused below for the update and delete.
        val id = NotesRepository(db.getArticleDao()).insertOrUpdate(NoteViewEntity(id = -1, title = "Shopping", content = "milk")).first()
        // Saving again with the returned id must replace the content rather than add a second
        // note, as the single row checked below shows.
        NotesRepository(db.getArticleDao()).insertOrUpdate(NoteViewEntity(id = id, title = "Shopping", content = "milk, eggs")).first()

        // The cast gives observeNotes the NoteEntity flow type that MappedNotesFlow takes.
        val shown = MappedNotesFlow(notes.noteSource.observeNotes() as kotlinx.coroutines.flow.Flow<List<app.widget.model2.NoteEntity>>, notes).first()
        assertEquals(listOf(Triple(id, "Shopping", "milk, eggs")), shown.map { Triple(it.id, it.title, it.content) })

        NoteStore(db.getArticleDao()).deleteNote(id)
        // With no notes stored the mapped flow must emit exactly one entry with id -1, not an
        // empty list.
        assertEquals(-1L, MappedNotesFlow(notes.noteSource.observeNotes() as kotlinx.coroutines.flow.Flow<List<app.widget.model2.NoteEntity>>, notes).first().single().id)
        db.close()
    }
}
