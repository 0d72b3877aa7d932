package app.data.db;

import app.widget.model2.NoteEntity;

import C.A0_2;

import cl.e0_2;

import com.daldatia.data.local.FoundationDatabase;

import h2.p_2;
import h2.t_2;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every write runs its adapter call between c() and k() on this one database.
 */
public final class NotesDaoImpl implements NotesDao {
   public final p_2 database;
   public final NoteInsertAdapter insertAdapter;
   public final NoteDeleteAdapter deleteAdapter;
   public final NoteUpdateAdapter updateAdapter;

   /**
    * All three adapters share the database passed in here.
    */
   public NotesDaoImpl(FoundationDatabase foundationDatabase) {
      this.database = foundationDatabase;
      this.insertAdapter = new NoteInsertAdapter(foundationDatabase, 1);
      this.deleteAdapter = new NoteDeleteAdapter(foundationDatabase);
      this.updateAdapter = new NoteUpdateAdapter(foundationDatabase);
   }

   @Override
   public Object deleteNote(final NoteEntity note, Continuation<? super Unit> continuation) {
      return A0_2.j(this.database, new Callable() {
         @Override
         public Object call() throws Exception {
            p_2 db = NotesDaoImpl.this.database;
            // k() runs in finally on every path. p() is reached only after the adapter call
            // returns without throwing.
            db.c();

            try {
               NotesDaoImpl.this.deleteAdapter.e(note);
               db.p();
               Unit unit = Unit.INSTANCE;
               return unit;
            } finally {
               db.k();
            }
         }
      }, continuation);
   }

   @Override
   public Object insertNote(final NoteEntity note, Continuation<? super Long> continuation) {
      return A0_2.j(this.database, new Callable() {
         @Override
         public Object call() throws Exception {
            p_2 db = NotesDaoImpl.this.database;
            db.c();

            try {
               // The long returned here is boxed to Long for the continuation.
               long id = NotesDaoImpl.this.insertAdapter.i(note);
               db.p();
               return id;
            } finally {
               db.k();
            }
         }
      }, continuation);
   }

   @Override
   public e0_2 observeNotes() {
      // Newest updatedAt comes first. SQLite sorts NULL lowest, so notes without updatedAt come
      // last.
      t_2 query = t_2.c(0, "SELECT * FROM notes ORDER BY updatedAt DESC");
      return A0_2.h(this.database, false, new String[]{"notes"}, new NotesQuery(this, query));
   }

   @Override
   public Object updateNote(final NoteEntity note, Continuation<? super Unit> continuation) {
      return A0_2.j(this.database, new Callable() {
         @Override
         public Object call() throws Exception {
            p_2 db = NotesDaoImpl.this.database;
            db.c();

            try {
               NotesDaoImpl.this.updateAdapter.e(note);
               db.p();
               Unit unit = Unit.INSTANCE;
               return unit;
            } finally {
               db.k();
            }
         }
      }, continuation);
   }
}
