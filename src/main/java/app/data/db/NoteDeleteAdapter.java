/*
 * Binds a NoteEntity's id to a DELETE on notes, so handle removes only rows with that id. A null
 * id binds NULL, which matches no row, so nothing is deleted.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.widget.model2.NoteEntity;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public NoteDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `notes` WHERE `id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object obj) {
      Long id = ((NoteEntity)obj).id;
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindLong(1, (long)id);
      }
   }
}
