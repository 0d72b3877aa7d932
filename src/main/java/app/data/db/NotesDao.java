/*
 * Declares the note storage operations. The three writes take a Continuation, and insertNote
 * completes with the new row id as a Long. observeNotes returns a Flow.
 */
package app.data.db;

import app.widget.model2.NoteEntity;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface NotesDao {
    public abstract Object deleteNote(NoteEntity noteEntity, Continuation<? super Unit> continuation);

    public abstract Object insertNote(NoteEntity noteEntity, Continuation<? super Long> continuation);

    public abstract Object updateNote(NoteEntity noteEntity, Continuation<? super Unit> continuation);

    public abstract Flow observeNotes();
}
