package app.conversation2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Collects the first selected column of every row into a list, in cursor order.
 */
public final class ThreadIdListQuery implements Callable {
    public final h2.t_2 statement;
    public final ThreadDao dao;

    public ThreadIdListQuery(ThreadDao dao, h2.t_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        h2.p_2 db = this.dao.__db;
        h2.t_2 query = this.statement;
        Cursor cursor = j2.b_2.b(db, query, false);
        try {
            // The cursor count is used as the capacity, so the list never grows while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // NULL values are kept as null entries rather than skipped.
                arrayList.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
