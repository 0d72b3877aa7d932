/*
 * Sets the isArchived flag to one value for a batch of threads in a single UPDATE. The IN list
 * gets one placeholder per id, and the statement runs inside a transaction on the ThreadDao's
 * database.
 */
package app.conversation2;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArchivedThreadsUpdate implements Callable {
    public final List threadIds;
    public final boolean value;
    public final ThreadDao dao;

    public ArchivedThreadsUpdate(ThreadDao dao, ArrayList threadIds, boolean value) {
        this.dao = dao;
        this.threadIds = threadIds;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("UPDATE threads set isArchived = ? where threadId in (");
        // Adds one ? per element, comma separated: three ids give "(?,?,?)", matched by bind
        // indexes 2, 3 and 4.
        StringUtil.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        androidx.room.RoomDatabase db = threadDao.db;
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(sql);
        // Index 1 is the flag, stored as 1 or 0, so the ids start at index 2.
        statement.bindLong(1, this.value ? 1L : 0L);
        int index = 2;
        for (Long threadId : (List<Long>) this.threadIds) {
            if (threadId == null) {
                // A null id binds NULL, which an IN comparison never matches, so that slot updates
                // no row.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, threadId.longValue());
            }
            index++;
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the update back.
        this.dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
