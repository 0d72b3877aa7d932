/*
 * Runs a prepared Room query and returns the first column of its first row as a String, or null
 * for an empty result or a NULL value.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FirstStringQuery implements Callable {
    public FirstStringQuery(NewsSourceDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false);
        try {
            String result = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            // The statement goes back to Room after the first call, so an instance must be called
            // only once and each run needs a new query.
            this.statement.release();
        }
    }

    public final NewsSourceDaoImpl database;
    public final RoomSQLiteQuery statement;
}
