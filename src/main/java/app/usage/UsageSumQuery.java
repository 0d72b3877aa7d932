/*
 * Runs a single-value aggregate query once and returns its first column as a Long. It returns null
 * when the value is NULL, and it releases the query when done.
 */
package app.usage;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class UsageSumQuery implements Callable {
    public final UsageDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public UsageSumQuery(UsageDaoImpl usageDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = usageDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, query, false);
        try {
            // SUM gives one row that is NULL when no rows matched, so an empty range returns null,
            // not 0.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return Long.valueOf(cursor.getLong(0));
            }
            return null;
        } finally {
            cursor.close();
            // The query is released right after its only run, so this callable is built for one
            // execution.
            query.release();
        }
    }
}
