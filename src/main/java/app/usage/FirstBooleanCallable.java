/*
 * Room callable that runs a one-column query and turns the first row's integer into a Boolean. If
 * there is no row or the value is SQL NULL, it returns null. Otherwise 0 gives false and any other
 * value, such as 5, gives true.
 */
package app.usage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FirstBooleanCallable implements Callable {
   public final UsageDaoImpl dao;
   public final RoomSQLiteQuery query;

   public FirstBooleanCallable(UsageDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.dao.db;
      RoomSQLiteQuery query = this.query;
      Cursor cursor = DBUtil.query(db, query, false);

      Boolean result;
      try {
         result = null;
         // Reads only the first row and column; other rows are ignored.
         if (cursor.moveToFirst()) {
            Integer value;
            if (cursor.isNull(0)) {
               value = null;
            } else {
               value = cursor.getInt(0);
            }

            if (value != null) {
               result = value != 0;
            }
         }
      } finally {
         cursor.close();
         // Released right after the single run, so this callable is meant to be called once.
         query.release();
      }

      return result;
   }
}
