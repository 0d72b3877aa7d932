/*
 * Runs a Room query and collects the first column of every row as a list of Long ids. When done it
 * closes the cursor and releases the pooled query.
 */
package app.conversation2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ThreadIdListQuery implements Callable {
    public final androidx.room.RoomSQLiteQuery statement;
    public final ThreadDao dao;

    public ThreadIdListQuery(ThreadDao dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        androidx.room.RoomDatabase db = this.dao.db;
        androidx.room.RoomSQLiteQuery query = this.statement;
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL value is kept as a null element rather than skipped, so the list size
                // equals the row count.
                arrayList.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Releasing here returns the query to Room's pool, so each instance serves a single
            // call.
            query.release();
        }
    }
}
