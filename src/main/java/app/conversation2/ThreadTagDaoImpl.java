package app.conversation2;

import androidx.room.CoroutinesRoom;

import app.chat.model.ThreadTagEntity;

import com.evbetro.tree.data.local.TreeDB;

import java.util.concurrent.Callable;

public final class ThreadTagDaoImpl implements ThreadStore {
    public final androidx.room.RoomDatabase database;

    public final ThreadTagDeletion threadTagDeletion;

    public final ThreadTagInsertion threadTagInsertion;

    public ThreadTagDaoImpl(TreeDB __db) {
        this.database = __db;
        this.threadTagInsertion = new ThreadTagInsertion(__db, 1);
        this.threadTagDeletion = new ThreadTagDeletion(__db);
    }

    /**
     * Writes through threadTagInsertion, whose INSERT OR REPLACE turns a key clash into a replace.
     */
    @Override
    public final Object upsert(ThreadTagEntity entity, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                ThreadTagDaoImpl.this.database.beginTransaction();
                try {
                    // database.setTransactionSuccessful() is reached only if h() returns without throwing; k() in the
                    // finally runs either way.
                    ThreadTagDaoImpl.this.threadTagInsertion.insert(entity);
                    ThreadTagDaoImpl.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ThreadTagDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the threadTags DELETE for this label and thread, and yields the Integer from
     * statement.executeUpdateDelete().
     */
    @Override
    public final Object countMatching(long threadId, String label, kotlin.coroutines.Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                androidx.room.SharedSQLiteStatement deletion = ThreadTagDaoImpl.this.threadTagDeletion;
                androidx.room.RoomDatabase db = ThreadTagDaoImpl.this.database;
                androidx.sqlite.db.SupportSQLiteStatement statement = deletion.acquire();
                // Bound before db.beginTransaction(): label is index 1 and threadId index 2, as in the SQL.
                String str = label;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(2, threadId);
                // The statement from deletion.acquire() goes back through deletion.c() in this outer
                // finally, even when db.beginTransaction(), z() or p() throws.
                try {
                    db.beginTransaction();
                    try {
                        Integer count = Integer.valueOf(statement.executeUpdateDelete());
                        db.setTransactionSuccessful();
                        return count;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deletion.release(statement);
                }
            }
        }, continuation);
    }
}
