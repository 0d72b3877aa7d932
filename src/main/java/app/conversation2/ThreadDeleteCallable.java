package app.conversation2;

import app.bindings2.ComposeJsonHelpersKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes every thread whose threadId is in the list.
 */
public final class ThreadDeleteCallable implements Callable {
    public final List threadIds;
    public final ThreadDao dao;

    public ThreadDeleteCallable(ThreadDao dao, ArrayList threadIds) {
        this.dao = dao;
        this.threadIds = threadIds;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = G0.q_2.b("DELETE FROM threads where threadId in (");
        // One ? is added per id, to match the binding loop.
        ComposeJsonHelpersKt.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        h2.p_2 db = threadDao.__db;
        l2.f_2 statement = db.d(sql);
        // The SQL has no other parameters, so ids start at position 1.
        int index = 1;
        for (Long threadId : (List<Long>) this.threadIds) {
            // A null id keeps its slot so the ids after it are not shifted.
            if (threadId == null) {
                statement.I0(index);
            } else {
                statement.t0(index, threadId.longValue());
            }
            index++;
        }
        this.dao.__db.c();
        try {
            statement.z();
            // This is reached only if the delete did not throw. The finally block runs on both
            // paths.
            this.dao.__db.p();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.k();
        }
    }
}
