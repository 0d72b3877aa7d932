/*
 * Sets isMuted to one value for a list of threads with a single UPDATE. Its IN list has one
 * placeholder per id, and it executes in a transaction on the ThreadDao's database.
 */
package app.conversation2;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MutedThreadsUpdate implements Callable {
    public final boolean value;
    public final List threadIds;
    public final ThreadDao dao;

    public MutedThreadsUpdate(ThreadDao dao, ArrayList threadIds, boolean value) {
        this.dao = dao;
        this.threadIds = threadIds;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("UPDATE threads set isMuted = ? where threadId in (");
        // For four ids this appends "?,?,?,?", and the loop binds them at indexes 2 through 5.
        StringUtil.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        androidx.room.RoomDatabase db = threadDao.db;
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(sql);
        // Index 1 carries the flag as 1 for true and 0 for false.
        statement.bindLong(1, this.value ? 1L : 0L);
        int index = 2;
        for (Long threadId : (List<Long>) this.threadIds) {
            if (threadId == null) {
                // NULL inside an IN list matches no row, so a null id is bound but has no effect.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, threadId.longValue());
            }
            index++;
        }
        this.dao.db.beginTransaction();
        try {
            // Any exception here bypasses setTransactionSuccessful, and endTransaction then rolls
            // back.
            statement.executeUpdateDelete();
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
