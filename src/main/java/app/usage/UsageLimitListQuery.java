/*
 * Reads every row of a usage-limit query into a list of UsageLimitEntity. It serves as the body of
 * a Room flow that runs it again on each change to the table.
 */
package app.usage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UsageLimitListQuery implements Callable {
    public final UsageDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public UsageLimitListQuery(UsageDaoImpl usageDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = usageDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, query, false);
        try {
            int packageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int limitIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "limit");
            // The list is presized to the row count. An empty result gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL packageName becomes a Java null, and limit is read as an int.
                arrayList.add(new UsageLimitEntity(cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.getInt(limitIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
