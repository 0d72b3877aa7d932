package app.conversation2;

import C.A0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.model.Message2;
import app.chat.model.MessageLabel;

import com.evbetro.tree.data.local.TreeDB;

import java.util.List;
import java.util.concurrent.Callable;

public final class MessageDaoImpl implements TextDao {
    public final h2.p_2 database;

    public final MessageDeletion messageDeletion;

    public final MessageInsertion messageInsertion;

    public final MessageUpdate messageUpdate;

    public MessageDaoImpl(TreeDB __db) {
        this.database = __db;
        this.messageInsertion = new MessageInsertion(__db, 1);
        this.messageUpdate = new MessageUpdate(__db);
        this.messageDeletion = new MessageDeletion(__db);
    }

    /**
     * Runs MessageInsertCallable, which is the INSERT OR ABORT, and yields the Long from
     * messageInsertion.i.
     */
    @Override
    public final Object updateText(Message2 message, UpsertTextContinuation continuation) {
        return A0_2.j(this.database, new MessageInsertCallable(this, message), continuation);
    }

    @Override
    public final Object upsertText(Message2 message, yj.c_2 continuation) {
        return TextDao.upsertTextAndGetId(this, message, continuation);
    }

    /**
     * Runs MessageUpdateCallable, which is the UPDATE keyed on messageId, and yields the Integer
     * from messageUpdate.e.
     */
    @Override
    public final Object insertText(Message2 message, UpsertTextContinuation continuation) {
        return A0_2.j(this.database, new MessageUpdateCallable(this, message), continuation);
    }

    /**
     * Deletes the message with this messageId through messageDeletion and returns sj.B_2.a. No row
     * is loaded.
     */
    @Override
    public final Object loadText(long messageId, wj.d_2<? super sj.B_2> continuation) {
        return A0_2.j(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                h2.w_2 deletion = MessageDaoImpl.this.messageDeletion;
                h2.p_2 db = MessageDaoImpl.this.database;
                l2.f_2 statement = deletion.a();
                statement.t0(1, messageId);
                try {
                    db.c();
                    try {
                        statement.z();
                        db.p();
                        return sj.B_2.a;
                    } finally {
                        db.k();
                    }
                } finally {
                    // Hands the statement back to messageDeletion even when the delete throws.
                    deletion.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteTexts(List list, DeleteTextsContinuation continuation) {
        return A0_2.j(this.database, new MessagePersonClearUpdate(this, list), continuation);
    }

    @Override
    public final cl.e0_2 observeText(long mergedId) {
        // One placeholder, mergedId. The left outer join keeps messages with no matching person.
        // The inner joins drop messages lacking a threads or conversations row. Rows come oldest
        // timestamp first.
        h2.t_2 query = h2.t_2.c(1, "\n        SELECT m.* from messages as m\n        inner join threads as t on t.threadId=m.threadId\n        inner join conversations as c on c.threadId =t.threadId\n        left outer join persons as p on p.personId==m.personId\n        where c.mergedId=? order by m.timestamp\n    ");
        query.t0(1, mergedId);
        // These four names are exactly the tables the SQL reads.
        return A0_2.h(this.database, true, new String[]{"persons", "messages", "threads", "conversations"}, new MessagesWithPersonsQuery(this, query));
    }

    @Override
    public final Object observeTextById(long threadId, RecentTextsContinuation continuation) {
        // Two placeholders: threadId, then the row limit. This gives at most 20 rows that have a
        // personId, highest rowid first.
        h2.t_2 query = h2.t_2.c(2, "\n        SELECT * from messages where threadId=? and personId is NOT NULL\n        order by rowid desc limit ?\n    ");
        query.t0(1, threadId);
        query.t0(2, 20);
        return A0_2.k(this.database, true, new CancellationSignal(), new MessageListQuery(this, query), continuation);
    }

    @Override
    public final Object findIdByTextAndIndex(Long personId, String text, long timestamp, UpsertTextContinuation continuation) {
        // 'is' instead of '=' makes NULL match NULL, so a null personId or text still finds rows
        // stored with NULL.
        h2.t_2 query = h2.t_2.c(3, "SELECT * from messages where personId is ? and text is ? and timestamp is ? limit 1");
        if (personId == null) {
            query.I0(1);
        } else {
            query.t0(1, personId.longValue());
        }
        if (text == null) {
            query.I0(2);
        } else {
            query.e0(2, text);
        }
        query.t0(3, timestamp);
        return A0_2.k(this.database, false, new CancellationSignal(), new MessageFirstQuery(this, query), continuation);
    }

    /**
     * Fills the values of persons from the persons table, keyed by personId. Nothing is queried
     * when persons.g() is true.
     */
    public final void fillPersons(u.l_2<MessageLabel> persons) {
        if (!persons.g()) {
            // Each id takes its own bound parameter, and 999 is SQLite's long-standing default cap
            // per statement. Larger sets go to F0.K_2.s with a PersonBatchFetcher instead.
            if (persons.j() > 999) {
                F0.K_2.s(persons, false, new PersonBatchFetcher(this));
                return;
            }
            StringBuilder builder = G0.q_2.b("SELECT `personId`,`uri`,`key`,`name`,`packageName`,`bot`,`important`,`photoUri` FROM `persons` WHERE `personId` IN (");
            int count = persons.j();
            Hg.s_2.h(builder, count);
            // Created for count arguments, one per id, bound in order from 1.
            h2.t_2 query = h2.t_2.c(count, builder.append(")").toString());
            int argIndex = 1;
            for (int i = 0; i < persons.j(); i++) {
                query.t0(argIndex, persons.h(i));
                argIndex++;
            }
            Cursor cursor = j2.b_2.b(this.database, query, false);
            try {
                // Looked up by name only to pick the map key. The field reads below use the fixed
                // positions 0 to 7 of the SELECT list.
                int personIdIndex = j2.a_2.a(cursor, "personId");
                if (personIdIndex != -1) {
                    while (cursor.moveToNext()) {
                        String photoUri = null;
                        Long key = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                        // Rows with a null personId, or a key for which persons.d gives false, are
                        // skipped.
                        if (key != null && persons.d(key.longValue())) {
                            Long personId = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                            String uri = cursor.isNull(1) ? null : cursor.getString(1);
                            String lookupKey = cursor.isNull(2) ? null : cursor.getString(2);
                            String name = cursor.isNull(3) ? null : cursor.getString(3);
                            String packageName = cursor.isNull(4) ? null : cursor.getString(4);
                            boolean bot = cursor.getInt(5) != 0;
                            boolean important = cursor.getInt(6) != 0;
                            if (!cursor.isNull(7)) {
                                photoUri = cursor.getString(7);
                            }
                            MessageLabel messageLabel = new MessageLabel(personId, uri, lookupKey, name, packageName, bot, important, photoUri);
                            persons.i(key.longValue(), messageLabel);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }
}
