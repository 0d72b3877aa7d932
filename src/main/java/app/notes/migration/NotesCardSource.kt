/*
 * Copies every row of a local notes table into NotesRepository and reports the result as a NOTES
 * widget. It first reads title and content pairs through dbHelper's cursor, then saves all of them
 * in parallel. Read errors are only logged, so the save step goes ahead with whatever rows were
 * read, even none. Null is returned only when the notes database flag is false.
 */
package app.notes.migration

import android.content.Context
import app.entity.NoteViewEntity
import app.logging.Logger2
import notesdata.NotesRepository
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class NotesCardSource(
    context: Context,
    private val dbHelper: NotesDatabaseHelper,
    private val notesRepository: NotesRepository,
) {
    private val hasNotesDatabase = context.getDatabasePath("EvbetroNotesDatabase") != null

    suspend fun loadNotes(): WidgetEntity? {
        if (!hasNotesDatabase) {
            return null
        }

        val notes = mutableListOf<Pair<String, String>>()
        try {
            val cursor = dbHelper.readableDatabase.rawQuery("SELECT * FROM notes", null)
            // The use block closes the cursor even when a read throws.
            cursor.use {
                // getColumnIndex returns -1 for a missing column, and getString then throws, which
                // the catch below handles.
                val titleIndex = cursor.getColumnIndex("title")
                val textIndex = cursor.getColumnIndex("content")
                while (cursor.moveToNext()) {
                    val title = cursor.getString(titleIndex)
                    val text = cursor.getString(textIndex)
                    Logger2.debug("Note db values $title and $text")
                    notes.add(Pair(title, text))
                }
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }

        // Saves every read note concurrently and waits for all of them.
        coroutineScope {
            val jobs = notes.map { note ->
                async {
                    // Flows are cold, so the empty collect is what actually runs each save and
                    // waits for it to finish.
                    notesRepository.insertOrUpdate(
                        NoteViewEntity(title = note.first, content = note.second)
                    ).collect {}
                }
            }
            // Save failures are not caught: coroutineScope cancels the other saves and rethrows
            // the failure out of loadNotes.
            jobs.awaitAll()
        }

        // The widget id is always -1.
        return WidgetEntity(
            widgetType = WidgetType.NOTES,
            widgetId = -1
        )
    }
}
