/*
 * Writes a new displayName for one thread using the ThreadDao's shared update statement. It
 * acquires the statement, binds the name and the id, executes it in a transaction and then
 * releases it.
 */
package app.conversation2;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ThreadDisplayNameWriter implements Callable {
    public final String displayName;
    public final long threadId;
    public final ThreadDao dao;

    public ThreadDisplayNameWriter(ThreadDao dao, String displayName, long threadId) {
        this.dao = dao;
        this.displayName = displayName;
        this.threadId = threadId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        androidx.room.SharedSQLiteStatement updateStatement = this.dao.updateAdapter;
        androidx.room.RoomDatabase db = this.dao.db;
        androidx.sqlite.db.SupportSQLiteStatement statement = updateStatement.acquire();
        String name = this.displayName;
        // A null name binds NULL, clearing the stored display name.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // threadId is a primitive long, so parameter 2 is never NULL.
        statement.bindLong(2, this.threadId);
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to its shared holder even when the update or
            // the transaction throws, so a later acquire can reuse it.
            updateStatement.release(statement);
        }
    }
}
