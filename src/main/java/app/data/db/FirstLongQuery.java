/*
 * Runs a prepared Room query and returns the first column of its first row as a Long. It returns
 * null when there are no rows or when that value is NULL.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FirstLongQuery implements Callable {
    public FirstLongQuery(NewsSourceDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false);
        try {
            Long result = null;
            // moveToFirst is false for an empty result, so an empty query yields null instead of
            // throwing.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = Long.valueOf(cursor.getLong(0));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The statement is released only when this object is finalized, so call can run many times on
     * the same statement.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    public final NewsSourceDaoImpl database;
    public final RoomSQLiteQuery statement;
}
