package app.conversation2;

import app.bindings2.ComposeJsonHelpersKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Points every listed thread's conversations row at one mergedId.
 */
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
        StringBuilder builder = G0.q_2.b("UPDATE conversations set mergedId=? where threadId in (");
        // The SQL needs one placeholder per id, matching the binding loop below.
        ComposeJsonHelpersKt.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        h2.p_2 db = threadDao.__db;
        l2.f_2 statement = db.d(sql);
        // The first ? is the new mergedId, so the ids start at position 2.
        statement.t0(1, this.mergedId);
        int index = 2;
        for (Long threadId : (List<Long>) this.threadIds) {
            // A null id still takes a position, so the ids after it keep their indexes.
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
            // This line is reached only if the statement did not throw. The finally block below
            // runs on both paths.
            this.dao.__db.p();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.k();
        }
    }
}
