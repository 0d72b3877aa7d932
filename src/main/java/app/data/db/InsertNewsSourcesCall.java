/*
 * Inserts a batch of news sources inside a single transaction, using the DAO's insert adapter, and
 * returns Unit.
 */
package app.data.db;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertNewsSourcesCall implements Callable {
   public final NewsSourceDaoImpl database;
   public final List sources;

   public InsertNewsSourcesCall(NewsSourceDaoImpl database, ArrayList sources) {
      this.database = database;
      this.sources = sources;
   }

   @Override
   public Object call() throws Exception {
      NewsSourceDaoImpl dao = this.database;
      RoomDatabase db = dao.database;
      db.beginTransaction();

      try {
         // If any row fails, the exception skips setTransactionSuccessful, so endTransaction rolls
         // back the whole batch and not just the failed row.
         dao.insertAdapter.insert(this.sources);
         db.setTransactionSuccessful();
         Unit unit = Unit.INSTANCE;
         return unit;
      } finally {
         db.endTransaction();
      }
   }
}
