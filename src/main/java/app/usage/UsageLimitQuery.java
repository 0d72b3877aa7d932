package app.usage;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class UsageLimitQuery implements Callable {
    public final UsageDaoImpl dao;
    public final h2.t_2 query;

    public UsageLimitQuery(UsageDaoImpl usageDaoImpl, h2.t_2 query) {
        this.dao = usageDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UsageLimitEntity usageLimitEntity;
        Cursor cursor = j2.b_2.b(this.dao.db, query, false);
        try {
            int packageNameIndex = j2.a_2.b(cursor, "packageName");
            int limitIndex = j2.a_2.b(cursor, "limit");
            // Only the first row is read. With no row the result is null.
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

    /**
     * The query is released only on finalize, never after call, so call can run repeatedly on the
     * same bound query.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
