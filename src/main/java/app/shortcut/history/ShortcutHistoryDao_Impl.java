/*
 * Room-backed ShortcutHistoryDao over one RoomDatabase. The constructor builds the insert adapter
 * and the trim and delete statements once, and the callables read them back through the public
 * fields. Each write goes through CoroutinesRoom.execute and wraps its statement in begin,
 * mark-successful and end transaction steps. observeRecent instead returns a Flow that reruns its
 * query when shortcut_history changes.
 */
package app.shortcut.history;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ShortcutHistoryDao_Impl implements ShortcutHistoryDao {
    public final RoomDatabase database;
    public final ShortcutHistoryInsertAdapter insertAdapter;
    public final TrimShortcutHistoryStatement trimStatement;
    public final DeleteShortcutStatement deleteStatement;

    public ShortcutHistoryDao_Impl(final RoomDatabase __db) { database = __db;
        insertAdapter = new ShortcutHistoryInsertAdapter(__db, 1);
        trimStatement = new TrimShortcutHistoryStatement(__db);
        deleteStatement = new DeleteShortcutStatement(__db);
    }

    @Override
    public final Object insert(final ShortcutHistoryEntity entry,
            final Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new InsertCallable(this, entry), cont);
    }

    @Override
    public final Flow<List<ShortcutHistoryEntity>> observeRecent() {
        // Newest first by rowId and capped at 10, the same count trim keeps, so right after a trim
        // the flow shows every remaining row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shortcut_history ORDER BY rowId DESC LIMIT 10", 0);
        // The table array tells Room which invalidations rerun QueryCallable, and false runs the
        // query outside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"shortcut_history"}, new QueryCallable(this, _statement));
    }

    @Override
    public final Object trim(final Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new TrimCallable(this), cont);
    }

    @Override
    public final Object delete(final String id, final String pkg,
            final Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is returned in the outer finally, after endTransaction,
                // whether the update completes or throws.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                // Null arguments are bound as SQL NULL, and since the WHERE clause uses =, a null
                // id or pkg matches no row and nothing is deleted.
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, id);
                }
                if (pkg == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, pkg);
                }
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Reached only if the update returns; endTransaction in the finally runs either way.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(_stmt);
                }
            }
        }, cont);
    }
}
