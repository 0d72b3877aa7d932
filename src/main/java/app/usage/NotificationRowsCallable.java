/*
 * Room callable that reads every row of a query into a list of NotifiedPackage objects. It looks
 * up the packageName, notifyCount and date columns by name, then walks the cursor. Nullable text
 * columns become Java nulls. The query is released in finalize, not after each call, so call can
 * be run more than once.
 */
package app.usage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NotificationRowsCallable implements Callable {
   public final UsageDaoImpl dao;
   public final RoomSQLiteQuery query;

   public NotificationRowsCallable(UsageDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   /**
    * call never releases the query, so it stays usable across calls and is freed only when this
    * object is garbage collected.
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
         // Throws if any of the three columns is missing from the result set.
         int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
         int notifyCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notifyCount");
         int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
         // Sized to the row count up front; an empty result gives an empty list, never null.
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

            // notifyCount is read as a plain int with no null check, unlike the text columns.
            int notifyCount = cursor.getInt(notifyCountIndex);
            String date;
            if (cursor.isNull(dateIndex)) {
               date = null;
            } else {
               date = cursor.getString(dateIndex);
            }

            list.add(new NotifiedPackage(packageName, notifyCount, date));
         }
      } finally {
         // Only the cursor is closed here; the query is kept for later calls.
         cursor.close();
      }

      return list;
   }
}
