/*
 * Binds a NewsSourceEntity to an eight-column INSERT OR REPLACE on news_sources. Room's
 * EntityInsertionAdapter compiles the SQL once and calls bind for each entity it inserts.
 * Parameter numbers follow the column list, so id is 1 and country is 8.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;

import app.widget.model2.NewsSourceEntity;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsSourceInsertAdapter extends EntityInsertionAdapter {
   public NewsSourceInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // Re-inserting a source whose key matches an existing row overwrites that row instead of
      // failing.
      return "INSERT OR REPLACE INTO `news_sources` (`id`,`code`,`name`,`description`,`url`,`category`,`language`,`country`) VALUES (?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object obj) {
      NewsSourceEntity entity = (NewsSourceEntity)obj;
      // id is a nullable Long: null binds SQL NULL, and any other value is unboxed. Each string
      // field below follows the same rule, turning null into NULL.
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
   }
}
