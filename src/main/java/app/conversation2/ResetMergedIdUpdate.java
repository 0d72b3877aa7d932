/*
 * Sets each listed conversations row's mergedId back to that row's own threadId, using one UPDATE
 * run inside a transaction on the ThreadDao's database.
 */
package app.conversation2;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class ResetMergedIdUpdate implements Callable {
    public final List threadIds;
    public final ThreadDao dao;

    public ResetMergedIdUpdate(ThreadDao dao, List threadIds) {
        this.dao = dao;
        this.threadIds = threadIds;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // mergedId=threadId takes its value from the same row, so nothing is bound for it; thread
        // 42 ends up with mergedId 42.
        StringBuilder builder = new StringBuilder("UPDATE conversations set mergedId=threadId where threadId in (");
        StringUtil.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        androidx.room.RoomDatabase db = threadDao.db;
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(sql);
        // With no leading parameter the ids bind from index 1; a null id binds NULL and matches no
        // row.
        int index = 1;
        for (Long threadId : (List<Long>) this.threadIds) {
            if (threadId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, threadId.longValue());
            }
            index++;
        }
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
