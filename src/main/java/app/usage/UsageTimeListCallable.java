/*
 * Room callable that reads every row of a query into a list of AdditionalReminderEntity objects,
 * one per row. It looks up the packageName and fromTime columns by name, then walks the cursor to
 * its end. The query is released only in finalize, so call may run the same query many times; each
 * run closes its own cursor.
 */
package app.usage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UsageTimeListCallable implements Callable {
   public final UsageDaoImpl dao;
   public final RoomSQLiteQuery query;

   public UsageTimeListCallable(UsageDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   /**
    * Frees the query only when this object is garbage collected, since call keeps it open for
    * later runs.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.dao.db;
      RoomSQLiteQuery query = this.query;
      Cursor cursor = DBUtil.query(db, query, false);

      ArrayList list;
      try {
         // Throws if either column is absent from the result set.
         int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
         int fromTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromTime");
         // Starts at the row count, so an empty result gives an empty list, not null.
         list = new ArrayList(cursor.getCount());

         while(true) {
            if (!cursor.moveToNext()) {
               break;
            }

            String packageName;
            if (cursor.isNull(packageNameIndex)) {
               packageName = null;
            } else {
               packageName = cursor.getString(packageNameIndex);
            }

            // packageName may be null; fromTime is read as a long with no null check.
            list.add(new AdditionalReminderEntity(packageName, cursor.getLong(fromTimeIndex)));
         }
      } finally {
         // Closes the cursor but keeps the query for the next call.
         cursor.close();
      }

      return list;
   }
}
