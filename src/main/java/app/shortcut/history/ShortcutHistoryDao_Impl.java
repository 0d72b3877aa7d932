package app.shortcut.history;

import C.A0_2;

import cl.Flow;

import h2.p_2;
import h2.t_2;

import java.util.concurrent.Callable;

import l2.f_2;

import sj.Unit;

public final class ShortcutHistoryDao_Impl implements ShortcutHistoryDao {
    public final p_2 database;
    public final ShortcutHistoryInsertAdapter insertAdapter;
    public final TrimShortcutHistoryStatement trimStatement;
    public final DeleteShortcutStatement deleteStatement;

    /**
     * Each statement object is built once here and shared by every later call on this DAO.
     */
    public ShortcutHistoryDao_Impl(final p_2 __db) { database = __db;
        insertAdapter = new ShortcutHistoryInsertAdapter(__db, 1);
        trimStatement = new TrimShortcutHistoryStatement(__db);
        deleteStatement = new DeleteShortcutStatement(__db);
    }

    @Override
    public final Object insert(final ShortcutHistoryEntity entry,
            final Continuation cont) {
        return A0_2.j(database, new InsertCallable(this, entry), cont);
    }

    @Override
    public final Flow observeRecent() {
        // The ten here must stay equal to the OFFSET in the trim statement, or the listed rows and
        // the kept rows drift apart.
        final t_2 _statement = t_2.c(0, "SELECT * FROM shortcut_history ORDER BY rowId DESC LIMIT 10");
        return A0_2.h(database, false, new String[]{"shortcut_history"}, new QueryCallable(this, _statement));
    }

    @Override
    public final Object trim(final Continuation cont) {
        return A0_2.j(database, new TrimCallable(this), cont);
    }

    @Override
    public final Object delete(final String id, final String pkg,
            final wj.Continuation<? super Unit> cont) {
        return A0_2.j(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final f_2 _stmt = deleteStatement.a();
                // A null id or pkg binds SQL NULL; since NULL = NULL is never true, such a call
                // deletes no rows.
                if (id == null) {
                    _stmt.I0(1);
                } else {
                    _stmt.e0(1, id);
                }
                if (pkg == null) {
                    _stmt.I0(2);
                } else {
                    _stmt.e0(2, pkg);
                }
                try {
                    database.c();
                    try {
                        _stmt.z();
                        // Reached only if z() returns; k() in the finally runs either way.
                        database.p();
                        return Unit.a;
                    } finally {
                        database.k();
                    }
                } finally {
                    deleteStatement.c(_stmt);
                }
            }
        }, cont);
    }
}
