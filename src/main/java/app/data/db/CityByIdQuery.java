/*
 * Reads the city row matched by a prepared, already bound statement and maps it to a CityEntity,
 * or returns null when no row matches. Each call runs the statement on the DAO's database and
 * closes its cursor. The statement is released only when the object is finalized, so every call
 * reuses the same bound id.
 */
package app.data.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.widget.model2.CityEntity;

import java.util.concurrent.Callable;

public final class CityByIdQuery implements Callable<CityEntity> {
    public final RoomSQLiteQuery $_statement;

    public final CityDaoImpl dao;

    public CityByIdQuery(CityDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.$_statement = query;
    }

    @Override
    public final CityEntity call() throws Exception {
        String str = null;
        Cursor query = DBUtil.query((RoomDatabase) this.dao.database, this.$_statement, false);
        try {
            CityEntity cityEntity = null;
            // Columns are looked up by name before the cursor moves, so a result without any one
            // of the four columns throws rather than reading the wrong column.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "cityName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "lat");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "lng");
            // Only the first row is mapped and any further rows are ignored; an empty result
            // leaves cityEntity null.
            if (query.moveToFirst()) {
                long j = query.getLong(columnIndex);
                // A NULL cityName is left as the initial null in str.
                if (!query.isNull(columnIndex2)) {
                    str = query.getString(columnIndex2);
                }
                cityEntity = new CityEntity(j, str, query.getDouble(columnIndex3), query.getDouble(columnIndex4));
            }
            return cityEntity;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or the mapping throws.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call keeps the bound statement available for every run of
        // call.
        $_statement.release();
    }
}
