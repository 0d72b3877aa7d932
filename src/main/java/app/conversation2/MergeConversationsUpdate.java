/*
 * Points a batch of conversations rows at one mergedId. A single UPDATE with an IN list of thread
 * ids runs in a transaction on the ThreadDao's database.
 */
package app.conversation2;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MergeConversationsUpdate implements Callable {
    public final long mergedId;
    public final List threadIds;
    public final ThreadDao dao;

    public MergeConversationsUpdate(ThreadDao dao, ArrayList threadIds, long mergedId) {
        this.dao = dao;
        this.threadIds = threadIds;
        this.mergedId = mergedId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("UPDATE conversations set mergedId=? where threadId in (");
        // Appends one ? per id, so two ids give "(?,?)" and the ids bind at indexes 2 and 3.
        StringUtil.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        androidx.room.RoomDatabase db = threadDao.db;
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(sql);
        // Index 1 holds the shared mergedId, and every listed row gets this same value.
        statement.bindLong(1, this.mergedId);
        int index = 2;
        for (Long threadId : (List<Long>) this.threadIds) {
            if (threadId == null) {
                // A null id binds NULL, which IN never matches, so that slot changes no row.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, threadId.longValue());
            }
            index++;
        }
        this.dao.db.beginTransaction();
        try {
            // Unit is returned only after the update is marked successful; an exception here
            // leaves the transaction unmarked, so endTransaction rolls it back.
            statement.executeUpdateDelete();
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
