package app.conversation2;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Sets displayName for a single threadId. A null name is allowed.
 */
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
        h2.w_2 updateStatement = this.dao.__updateAdapterOfThreadDisplayNameUpdate;
        h2.p_2 db = this.dao.__db;
        // The statement is taken from the shared update object and must be handed back to it on
        // every path.
        l2.f_2 statement = updateStatement.a();
        String name = this.displayName;
        // Position 1 is the name. Position 2 is the threadId, which is a primitive long and never
        // null.
        if (name == null) {
            statement.I0(1);
        } else {
            statement.e0(1, name);
        }
        statement.t0(2, this.threadId);
        try {
            db.c();
            try {
                statement.z();
                db.p();
                return Unit.INSTANCE;
            } finally {
                db.k();
            }
        } finally {
            // The outer finally gives the statement back even when the inner block throws.
            updateStatement.c(statement);
        }
    }
}
