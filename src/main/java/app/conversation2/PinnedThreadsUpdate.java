/*
 * Pins or unpins a batch of threads at once. The isPinned column gets the same 1 or 0 for every
 * threadId in the list, in one transaction on the ThreadDao's database.
 */
package app.conversation2;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PinnedThreadsUpdate implements Callable {
    public final boolean isPinned;
    public final List threadIds;
    public final ThreadDao dao;

    public PinnedThreadsUpdate(ThreadDao dao, ArrayList threadIds, boolean isPinned) {
        this.dao = dao;
        this.threadIds = threadIds;
        this.isPinned = isPinned;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("UPDATE threads set isPinned = ? where threadId in (");
        // The placeholder count equals the list size; one id gives "(?)", bound at index 2.
        StringUtil.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        androidx.room.RoomDatabase db = threadDao.db;
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(sql);
        // The flag occupies index 1, which is why the id loop begins at 2.
        statement.bindLong(1, this.isPinned ? 1L : 0L);
        int index = 2;
        for (Long threadId : (List<Long>) this.threadIds) {
            if (threadId == null) {
                // A null id is bound as NULL and, since IN never matches NULL, selects no row.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, threadId.longValue());
            }
            index++;
        }
        // The statement is compiled before the transaction opens but executed inside it, so an
        // update that throws is rolled back by endTransaction.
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
