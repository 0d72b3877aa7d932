package app.conversation2;

import app.bindings2.ComposeJsonHelpersKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sets isPinned to the same value on every listed thread.
 */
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
        StringBuilder builder = G0.q_2.b("UPDATE threads set isPinned = ? where threadId in (");
        // One placeholder is added per id. A mismatch with the loop below would leave a ? unbound
        // or bind one that does not exist.
        ComposeJsonHelpersKt.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        h2.p_2 db = threadDao.__db;
        l2.f_2 statement = db.d(sql);
        // Position 1 holds the flag as 1 or 0, so the ids start at position 2.
        statement.t0(1, this.isPinned ? 1L : 0L);
        int index = 2;
        for (Long threadId : (List<Long>) this.threadIds) {
            // A null entry still consumes an index.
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
            // This is skipped when the update throws. The finally block below always runs.
            this.dao.__db.p();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.k();
        }
    }
}
