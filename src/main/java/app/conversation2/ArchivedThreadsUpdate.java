package app.conversation2;

import app.bindings2.ComposeJsonHelpersKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sets isArchived to value on every listed thread.
 */
public final class ArchivedThreadsUpdate implements Callable {
    public final List threadIds;
    public final boolean value;
    public final ThreadDao dao;

    public ArchivedThreadsUpdate(ThreadDao dao, ArrayList threadIds, boolean value) {
        this.dao = dao;
        this.threadIds = threadIds;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = G0.q_2.b("UPDATE threads set isArchived = ? where threadId in (");
        // One ? is needed per id for the loop below.
        ComposeJsonHelpersKt.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        h2.p_2 db = threadDao.__db;
        l2.f_2 statement = db.d(sql);
        // The flag goes in the first ?, as 1 or 0. For three ids the ids fill positions 2, 3 and
        // 4.
        statement.t0(1, this.value ? 1L : 0L);
        int index = 2;
        for (Long threadId : (List<Long>) this.threadIds) {
            // A null id keeps its position so the ones after it line up.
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
            // This is reached only if the update did not throw. The finally block runs either way.
            this.dao.__db.p();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.k();
        }
    }
}
