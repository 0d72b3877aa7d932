/*
 * Binds a NewsSourceEntity to an UPDATE that rewrites every column of the news_sources row whose
 * id matches the entity's id. Room's EntityDeletionOrUpdateAdapter compiles the SQL once and calls
 * bind per entity. Slots 1 to 8 are the SET values in column order, and slot 9 is the WHERE key.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.widget.model2.NewsSourceEntity;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsSourceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public NewsSourceUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // OR ABORT makes a constraint violation fail this statement with an exception. Changes made
      // by earlier statements in the same transaction are kept.
      return "UPDATE OR ABORT `news_sources` SET `id` = ?,`code` = ?,`name` = ?,`description` = ?,`url` = ?,`category` = ?,`language` = ?,`country` = ? WHERE `id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object obj) {
      NewsSourceEntity entity = (NewsSourceEntity)obj;
      Long id = entity.id;
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindLong(1, (long)id);
      }

      String value = entity.code;
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

      value = entity.name;
      if (value == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value);
      }

      value = entity.description;
      if (value == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value);
      }

      value = entity.url;
      if (value == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value);
      }

      value = entity.category;
      if (value == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, value);
      }

      value = entity.language;
      if (value == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, value);
      }

      value = entity.country;
      if (value == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, value);
      }

      // id is read again for the WHERE slot. A null id binds NULL, and because id = NULL is never
      // true in SQL, the update then matches no row and changes nothing.
      Long whereId = entity.id;
      if (whereId == null) {
         statement.bindNull(9);
      } else {
         statement.bindLong(9, (long)whereId);
      }
   }
}
