/*
 * The constructor stores its argument as Any, and noteSource casts it back, which succeeds because
 * only that constructor sets items.
 */
package app.notes

import app.data.db.NotesDao as NoteRepository

// Holds the notes repository.
class EntryList {

    val items: Any

    val noteSource: NoteRepository get() = items as NoteRepository

    constructor(notesRepository: NoteRepository) {
        items = notesRepository
    }
}
