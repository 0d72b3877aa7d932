package app.conversation2;

import app.bindings2.ComposeJsonHelpersKt;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sets mergedId back to each listed row's own threadId, undoing a merge for those threads.
 */
public final class ResetMergedIdUpdate implements Callable {
    public final List threadIds;
    public final ThreadDao dao;

    public ResetMergedIdUpdate(ThreadDao dao, List threadIds) {
        this.dao = dao;
        this.threadIds = threadIds;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = G0.q_2.b("UPDATE conversations set mergedId=threadId where threadId in (");
        // The number of placeholders must equal the number of ids bound below.
        ComposeJsonHelpersKt.appendPlaceholders(builder, this.threadIds.size());
        builder.append(")");
        String sql = builder.toString();
        ThreadDao threadDao = this.dao;
        h2.p_2 db = threadDao.__db;
        l2.f_2 statement = db.d(sql);
        // Every ? here is an id, so binding starts at position 1.
        int index = 1;
        for (Long threadId : (List<Long>) this.threadIds) {
            // A null id keeps its slot so later ids are not shifted.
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
            // This runs only after the update succeeds. The finally block runs whether or not it
            // does.
            this.dao.__db.p();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.k();
        }
    }
}
