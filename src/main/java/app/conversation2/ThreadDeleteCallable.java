/*
 * Deletes each threads row whose threadId is in the given list, using one DELETE statement run
 * inside a transaction on the ThreadDao's database, and returns Unit.
 */
package app.conversation2;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ThreadDeleteCallable implements Callable {
    public final List threadIds;
    public final ThreadDao dao;

    public ThreadDeleteCallable(ThreadDao dao, ArrayList threadIds) {
        this.dao = dao;
        this.threadIds = threadIds;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE FROM threads where threadId in (");
        // Emits one ? per id; three ids produce "(?,?,?)", bound at indexes 1 to 3 since nothing
        // is bound before them.
        StringUtil.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        androidx.room.RoomDatabase db = threadDao.db;
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(sql);
        int index = 1;
        for (Long threadId : (List<Long>) this.threadIds) {
            if (threadId == null) {
                // NULL in an IN list matches no row, so a null id deletes nothing.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, threadId.longValue());
            }
            index++;
        }
        this.dao.db.beginTransaction();
        try {
            // A failure here skips setTransactionSuccessful, so endTransaction rolls back and no
            // row is removed.
            statement.executeUpdateDelete();
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
