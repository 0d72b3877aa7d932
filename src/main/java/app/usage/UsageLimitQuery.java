/*
 * Reads at most one usage-limit row into a UsageLimitEntity, or null when the query finds none. It
 * serves as the body of the per-package usage-limit flow.
 */
package app.usage;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class UsageLimitQuery implements Callable {
    public final UsageDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public UsageLimitQuery(UsageDaoImpl usageDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = usageDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UsageLimitEntity usageLimitEntity;
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, query, false);
        try {
            int packageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int limitIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "limit");
            // Only the first row is used. Any further rows are ignored, and no row gives null.
            if (cursor.moveToFirst()) {
                String string = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                usageLimitEntity = new UsageLimitEntity(string, cursor.getInt(limitIndex));
            } else {
                usageLimitEntity = null;
            }
            return usageLimitEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
