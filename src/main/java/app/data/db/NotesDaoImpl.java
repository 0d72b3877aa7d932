/*
 * Implements NotesDao on a Room database. The constructor builds one insert, one delete and one
 * update adapter, and every call shares them. Each write is a Callable handed to
 * CoroutinesRoom.execute, which suspends the caller until the Callable finishes. The Callable
 * wraps its adapter call in beginTransaction, setTransactionSuccessful and endTransaction.
 * observeNotes exposes NotesQuery as a Flow.
 */
package app.data.db;

import app.widget.model2.NoteEntity;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

import com.daldatia.data.local.FoundationDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NotesDaoImpl implements NotesDao {
   public final RoomDatabase database;
   public final NoteInsertAdapter insertAdapter;
   public final NoteDeleteAdapter deleteAdapter;
   public final NoteUpdateAdapter updateAdapter;

   public NotesDaoImpl(FoundationDatabase foundationDatabase) {
      this.database = foundationDatabase;
      this.insertAdapter = new NoteInsertAdapter(foundationDatabase, 1);
      this.deleteAdapter = new NoteDeleteAdapter(foundationDatabase);
      this.updateAdapter = new NoteUpdateAdapter(foundationDatabase);
   }

   @Override
   public Object deleteNote(final NoteEntity note, Continuation<? super Unit> continuation) {
      // Passing true has CoroutinesRoom run the Callable in a transaction context. The explicit
      // begin and end pair still commits only when handle returns without throwing.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            RoomDatabase db = NotesDaoImpl.this.database;
            db.beginTransaction();

            try {
               NotesDaoImpl.this.deleteAdapter.handle(note);
               db.setTransactionSuccessful();
               Unit unit = Unit.INSTANCE;
               return unit;
            } finally {
               db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object insertNote(final NoteEntity note, Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            RoomDatabase db = NotesDaoImpl.this.database;
            db.beginTransaction();

            try {
               // insertAndReturnId gives the new row id, which is boxed to Long and becomes the
               // continuation's result.
               long id = NotesDaoImpl.this.insertAdapter.insertAndReturnId(note);
               db.setTransactionSuccessful();
               return id;
            } finally {
               db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Flow observeNotes() {
      // The query takes no bind arguments, hence the 0. Notes with the newest updatedAt come
      // first.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notes ORDER BY updatedAt DESC", 0);
      // Watching the notes table makes the Flow run NotesQuery again after each insert, update or
      // delete on notes, and emit a new list.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"notes"}, new NotesQuery(this, query));
   }

   @Override
   public Object updateNote(final NoteEntity note, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            RoomDatabase db = NotesDaoImpl.this.database;
            db.beginTransaction();

            try {
               // setTransactionSuccessful runs only after handle returns. An OR ABORT failure
               // therefore leaves the transaction unmarked, and endTransaction rolls it back.
               NotesDaoImpl.this.updateAdapter.handle(note);
               db.setTransactionSuccessful();
               Unit unit = Unit.INSTANCE;
               return unit;
            } finally {
               db.endTransaction();
            }
         }
      }, continuation);
   }
}
