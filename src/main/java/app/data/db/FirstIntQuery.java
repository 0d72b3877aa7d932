/*
 * Runs a bound query and returns the first column of its first row as an Integer. It returns null
 * when there is no row or that value is NULL, and it closes the cursor and releases the statement
 * after the one read.
 */
package app.data.db;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstIntQuery implements Callable<Integer> {
    public final RoomSQLiteQuery $_statement;

    public final WidgetDaoImpl dao;

    public FirstIntQuery(WidgetDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.$_statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.$_statement, false);
        try {
            // The isNull check keeps a NULL value from being returned as a number.
            if (query.moveToFirst() && !query.isNull(0)) {
                return Integer.valueOf(query.getInt(0));
            }
            return null;
        } finally {
            query.close();
            // After release the statement is back with Room, so this object serves a single call.
            this.$_statement.release();
        }
    }
}
