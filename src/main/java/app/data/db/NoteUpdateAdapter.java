/*
 * Binds a NoteEntity to an UPDATE that rewrites all five columns of the notes row with a matching
 * id. Slots 1 to 5 hold the new values, and slot 6 is the WHERE key.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.widget.model2.NoteEntity;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public NoteUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // OR ABORT turns a constraint failure into an exception that aborts this statement, instead
      // of skipping it silently.
      return "UPDATE OR ABORT `notes` SET `id` = ?,`title` = ?,`content` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object obj) {
      NoteEntity entity = (NoteEntity)obj;
      Long number = entity.id;
      if (number == null) {
         statement.bindNull(1);
      } else {
         statement.bindLong(1, (long)number);
      }

      String text = entity.title;
      if (text == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, text);
      }

      text = entity.content;
      if (text == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, text);
      }

      number = entity.updatedAt;
      if (number == null) {
         statement.bindNull(4);
      } else {
         statement.bindLong(4, (long)number);
      }

      number = entity.createdAt;
      if (number == null) {
         statement.bindNull(5);
      } else {
         statement.bindLong(5, (long)number);
      }

      // The id is bound a second time for the WHERE clause. A null id matches no row, so handle
      // returns 0 and nothing changes.
      number = entity.id;
      if (number == null) {
         statement.bindNull(6);
      } else {
         statement.bindLong(6, (long)number);
      }
   }
}
