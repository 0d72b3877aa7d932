/*
 * Loads news sources with their articles and returns one NewsAndArticle per result row. The cursor
 * is walked twice. The first pass gathers each row's source code as a map key, then
 * dao.fillArticles receives that map. The second pass builds each entity and pairs it with the
 * list stored under its code. The statement is held until finalize, so call can run repeatedly.
 */
package app.data.db;

import androidx.collection.ArrayMap;

import android.database.Cursor;

import app.widget.model.NewsAndArticle;
import app.widget.model2.ArticleEntity;
import app.widget.model2.NewsSourceEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NewsSourcesWithArticlesQuery implements Callable {
   public final NewsSourceDaoImpl database;
   public final RoomSQLiteQuery statement;

   public NewsSourcesWithArticlesQuery(NewsSourceDaoImpl database, RoomSQLiteQuery statement) {
      this.database = database;
      this.statement = statement;
   }

   @Override
   public Object call() throws Exception {
      NewsSourceDaoImpl dao = this.database;
      Cursor cursor = DBUtil.query(dao.database, this.statement, true);
      ArrayList list;
      try {
         // Columns are looked up by name, so their order in the result does not matter. A missing
         // column makes getColumnIndexOrThrow throw before any row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
         int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
         int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
         int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
         int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
         ArrayMap<String, ArrayList<ArticleEntity>> articlesBySource = new ArrayMap<>();

         // First pass collects the source codes whose articles get loaded
         while (cursor.moveToNext()) {
            String code = cursor.getString(codeIndex);
            if ((ArrayList<ArticleEntity>) articlesBySource.get(code) == null) {
               articlesBySource.put(code, new ArrayList<>());
            }
         }

         // Rewinding to -1 puts the cursor before the first row, so the next moveToNext starts the
         // second pass at row 0. Without this, the second loop would see no rows.
         cursor.moveToPosition(-1);
         dao.fillArticles(articlesBySource);
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            boolean idIsNull = cursor.isNull(idIndex);
            String country = null;
            NewsSourceEntity source = null;
            // A source is built only when at least one of its eight columns is non-null. A row
            // where all eight are NULL gets a null source but is still added to the result.
            if (!idIsNull || !cursor.isNull(codeIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(descriptionIndex)
                  || !cursor.isNull(urlIndex) || !cursor.isNull(categoryIndex) || !cursor.isNull(languageIndex)
                  || !cursor.isNull(countryIndex)) {
               Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
               String code = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
               String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
               String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
               String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
               String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
               String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
               if (!cursor.isNull(countryIndex)) {
                  country = cursor.getString(countryIndex);
               }
               source = new NewsSourceEntity(id, code, name, description, url, category, language, country);
            }

            // Rows that share a code get the same list instance. For example, codes a, b, a give
            // three entries, the first and third share one list, and the map holds two keys. A
            // code with no entry yields a new empty list, so no result carries a null list.
            ArrayList<ArticleEntity> articles = articlesBySource.get(cursor.getString(codeIndex));
            if (articles == null) {
               articles = new ArrayList<>();
            }
            list.add(new NewsAndArticle(source, articles));
         }
      } finally {
         cursor.close();
      }

      return list;
   }

   @Override
   public final void finalize() {
      this.statement.release();
   }
}
