/*
 * Room callable that reads the first row of a query into one AdditionalReminderEntity, or returns
 * null if there are no rows. It maps packageName, allowing null, and fromTime, read as a long. It
 * releases the query after its one run.
 */
package app.usage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class UsageTimeFirstCallable implements Callable {
   public final UsageDaoImpl dao;
   public final RoomSQLiteQuery query;

   public UsageTimeFirstCallable(UsageDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.dao.db;
      RoomSQLiteQuery query = this.query;
      Cursor cursor = DBUtil.query(db, query, false);

      AdditionalReminderEntity entity;
      try {
         // Both columns are found by name before the cursor moves, so a missing column throws even
         // when there are no rows.
         int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
         int fromTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromTime");
         // Any rows after the first are ignored.
         boolean hasFirst = cursor.moveToFirst();
         entity = null;
         if (hasFirst) {
            String packageName;
            if (cursor.isNull(packageNameIndex)) {
               packageName = null;
            } else {
               packageName = cursor.getString(packageNameIndex);
            }

            // fromTime is read with getLong and no null check, unlike packageName.
            entity = new AdditionalReminderEntity(packageName, cursor.getLong(fromTimeIndex));
         }
      } finally {
         cursor.close();
         // Releasing here means the query cannot be run again through this callable.
         query.release();
      }

      return entity;
   }
}
