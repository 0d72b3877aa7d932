/*
 * Binds one ArticleEntity to a ten-parameter INSERT OR REPLACE on the articles table. Room's
 * EntityInsertionAdapter compiles createQuery once and calls bind for each entity. Parameter
 * positions 1 to 10 follow the column list in createQuery, so adding or reordering a column means
 * changing the SQL and the bind indices together.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;

import app.widget.model2.ArticleEntity;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ArticleInsertAdapter extends EntityInsertionAdapter {
   public ArticleInsertAdapter(RoomDatabase database, int type) {
      super(database);
   }

   @Override
   public String createQuery() {
      // With OR REPLACE, a new row that collides with an existing row on a unique or primary key
      // removes that row and takes its place instead of failing.
      return "INSERT OR REPLACE INTO `articles` (`index`,`sourceCode`,`sourceName`,`author`,`title`,`contentDescription`,`contentUrl`,`urlToImage`,`publishedAt`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object obj) {
      ArticleEntity entity = (ArticleEntity)obj;
      // index is bound with no null check. Every other column is a String that becomes SQL NULL
      // when its field is null; for example, an article with no author stores NULL in column 4.
      statement.bindLong(1, entity.index);
      String value = entity.sourceCode;
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

      value = entity.sourceName;
      if (value == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value);
      }

      value = entity.author;
      if (value == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value);
      }

      value = entity.title;
      if (value == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value);
      }

      value = entity.contentDescription;
      if (value == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, value);
      }

      value = entity.contentUrl;
      if (value == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, value);
      }

      value = entity.urlToImage;
      if (value == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, value);
      }

      value = entity.publishedAt;
      if (value == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, value);
      }

      value = entity.content;
      if (value == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, value);
      }
   }
}
