/*
 * Implements the message store on a Room database. Each suspend method wraps a Callable in
 * CoroutinesRoom.execute, and observeText returns a Flow that re-runs its query when the listed
 * tables change. The database and the three statement adapters are public fields because the
 * Callables in this package reach them through their dao reference instead of holding their own.
 * Query methods acquire a RoomSQLiteQuery and bind its arguments in placeholder order, then pass
 * it to a Callable that reads the cursor. fillPersons is the helper MessagesWithPersonsQuery calls
 * to load the persons its messages point to.
 */
package app.conversation2;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.model.MessageEntity;
import app.chat.model.PersonEntity;

import com.evbetro.tree.data.local.TreeDB;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.concurrent.Callable;

public final class MessageDaoImpl implements TextDao {
    /**
     * MessageInsertCallable, MessageUpdateCallable and the query Callables all begin and end their
     * transactions on this instance, read through their dao reference.
     */
    public final androidx.room.RoomDatabase database;

    public final MessageDeletion messageDeletion;

    public final MessageInsertion messageInsertion;

    public final MessageUpdate messageUpdate;

    /**
     * All three adapters are built on the same database object stored in the database field.
     */
    public MessageDaoImpl(TreeDB __db) {
        this.database = __db;
        this.messageInsertion = new MessageInsertion(__db, 1);
        this.messageUpdate = new MessageUpdate(__db);
        this.messageDeletion = new MessageDeletion(__db);
    }

    /**
     * Runs MessageInsertCallable, so the work is an INSERT OR ABORT of message. It resolves to the
     * new row id as a Long, and a key conflict throws instead of changing the existing row.
     */
    @Override
    public final Object updateText(MessageEntity message, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new MessageInsertCallable(this, message), continuation);
    }

    /**
     * Adds nothing of its own: the call goes to the TextDao default body with the same arguments.
     */
    @Override
    public final Object upsertText(MessageEntity message, kotlin.coroutines.Continuation continuation) {
        return TextDao.super.upsertText(message, continuation);
    }

    /**
     * Runs MessageUpdateCallable, so the work is an UPDATE of the row whose messageId equals the
     * message's. It resolves to the changed-row count as an Integer, which is 0 when no such row
     * exists; no row is inserted.
     */
    @Override
    public final Object insertText(MessageEntity message, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new MessageUpdateCallable(this, message), continuation);
    }

    /**
     * Deletes the message with this messageId through messageDeletion and returns kotlin.Unit.INSTANCE. No row
     * is loaded.
     */
    @Override
    public final Object delete(long messageId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                androidx.room.SharedSQLiteStatement deletion = MessageDaoImpl.this.messageDeletion;
                androidx.room.RoomDatabase db = MessageDaoImpl.this.database;
                // Every acquire() must be matched by the release() in the outer finally, even when
                // beginTransaction or the delete throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = deletion.acquire();
                statement.bindLong(1, messageId);
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marked successful only after executeUpdateDelete returns, so a failing
                        // delete leaves the transaction unmarked and endTransaction rolls it back.
                        db.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deletion.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Hands list to MessagePersonClearUpdate inside CoroutinesRoom.execute with the transaction
     * flag set; the row changes come from that Callable.
     */
    @Override
    public final Object deleteTexts(List list, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new MessagePersonClearUpdate(this, list), continuation);
    }

    @Override
    public final Flow observeText(long mergedId) {
        // The inner joins keep only messages whose thread belongs to a conversation with this
        // mergedId, oldest timestamp first. persons is left-joined but adds no columns, since only
        // m.* is selected, so person data comes from fillPersons instead.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT m.* from messages as m\n        inner join threads as t on t.threadId=m.threadId\n        inner join conversations as c on c.threadId =t.threadId\n        left outer join persons as p on p.personId==m.personId\n        where c.mergedId=? order by m.timestamp\n    ", 1);
        query.bindLong(1, mergedId);
        // The table names tell Room which changes re-run the query, so a write to any of the four
        // tables makes the Flow emit a fresh list. MessagesWithPersonsQuery keeps the query across
        // emissions.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"persons", "messages", "threads", "conversations"}, new MessagesWithPersonsQuery(this, query));
    }

    @Override
    public final Object loadRecentTexts(long threadId, kotlin.coroutines.Continuation continuation) {
        // Keeps only rows that have a personId and orders them by rowid descending. With 20 bound
        // as the limit below, the result is the 20 such rows with the highest rowid; fewer matches
        // give a shorter list, and none gives an empty list.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * from messages where threadId=? and personId is NOT NULL\n        order by rowid desc limit ?\n    ", 2);
        query.bindLong(1, threadId);
        query.bindLong(2, 20);
        // A new CancellationSignal per call lets Room cancel the read if the coroutine is
        // cancelled. MessageListQuery releases the query afterwards.
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new MessageListQuery(this, query), continuation);
    }

    @Override
    public final Object findIdByTextAndIndex(Long personId, String text, long timestamp, kotlin.coroutines.Continuation continuation) {
        // "is" instead of "=" lets a null argument match NULL columns. With personId null,
        // bindNull(1) makes the test "personId is NULL", whereas "= NULL" would match nothing. The
        // result is the first matching MessageEntity from MessageFirstQuery, or null, not just an
        // id.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from messages where personId is ? and text is ? and timestamp is ? limit 1", 3);
        if (personId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, personId.longValue());
        }
        if (text == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, text);
        }
        query.bindLong(3, timestamp);
        // The transaction flag is false here, so this single read runs without Room's transaction
        // wrapper.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MessageFirstQuery(this, query), continuation);
    }

    /**
     * Fills persons in place. Each key already in the map gets the PersonEntity read from the
     * persons row with that personId, and keys with no such row keep their current value. No keys
     * are added, and an empty map returns at once without a query.
     */
    public final void fillPersons(androidx.collection.LongSparseArray<PersonEntity> persons) {
        if (!persons.isEmpty()) {
            // Above 999 keys, the map goes to RelationUtil.recursiveFetchLongSparseArray with
            // ThreadEventForwarder as the callback, which works through it in smaller batches. 999
            // is SQLite's long-standing default limit on bound parameters, and a single IN list
            // would exceed it.
            if (persons.size() > 999) {
                androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(persons, false, new ThreadEventForwarder(this));
                return;
            }
            StringBuilder builder = new StringBuilder("SELECT `personId`,`uri`,`key`,`name`,`packageName`,`bot`,`important`,`photoUri` FROM `persons` WHERE `personId` IN (");
            int count = persons.size();
            // One placeholder per key: for 3 keys the SQL ends "IN (?,?,?)", and the loop binds
            // keyAt(0), keyAt(1) and keyAt(2) to indexes 1, 2 and 3, since SQLite argument indexes
            // start at 1.
            androidx.room.util.StringUtil.appendPlaceholders(builder, count);
            androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
            int argIndex = 1;
            for (int i = 0; i < persons.size(); i++) {
                query.bindLong(argIndex, persons.keyAt(i));
                argIndex++;
            }
            Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false);
            try {
                int personIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "personId");
                // getColumnIndex yields -1 when the column is absent; then no row is mapped and
                // the map is left unchanged.
                if (personIdIndex != -1) {
                    while (cursor.moveToNext()) {
                        String photoUri = null;
                        Long key = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                        // Rows are matched back to the map by key, and containsKey skips any id
                        // the map does not hold.
                        if (key != null && persons.containsKey(key.longValue())) {
                            // Columns are read by fixed positions 0 to 7, which relies on the
                            // order of the SELECT list built above.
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
                            PersonEntity messageLabel = new PersonEntity(personId, uri, lookupKey, name, packageName, bot, important, photoUri);
                            persons.put(key.longValue(), messageLabel);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }
}
