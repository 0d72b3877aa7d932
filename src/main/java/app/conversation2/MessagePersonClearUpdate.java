package app.conversation2;

import app.bindings2.ComposeJsonHelpersKt;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Clears personId on every message that refers to one of the listed ids.
 */
public final class MessagePersonClearUpdate implements Callable {
    public final List personIds;
    public final MessageDao dao;

    public MessagePersonClearUpdate(MessageDao dao, List personIds) {
        this.dao = dao;
        this.personIds = personIds;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = G0.q_2.b("UPDATE messages set personId=null where personId in (");
        // One ? is added per person id, to match the loop below.
        ComposeJsonHelpersKt.appendPlaceholders(builder, this.personIds.size());
        builder.append(")");
        String sql = builder.toString();
        MessageDao messageDao = this.dao;
        h2.p_2 db = messageDao.__db;
        l2.f_2 statement = db.d(sql);
        // Only ids are bound here, so binding starts at position 1.
        int index = 1;
        for (Long personId : (List<Long>) this.personIds) {
            // A null id still takes a position, so the ids after it keep their indexes.
            if (personId == null) {
                statement.I0(index);
            } else {
                statement.t0(index, personId.longValue());
            }
            index++;
        }
        this.dao.__db.c();
        try {
            statement.z();
            // This is reached only if the update did not throw. The finally block always runs.
            this.dao.__db.p();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.k();
        }
    }
}
