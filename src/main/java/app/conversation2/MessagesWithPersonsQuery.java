/*
 * Builds the MessageWithPerson list for observeText by walking the message cursor twice inside one
 * transaction. The first pass gathers the distinct non-null personIds, and fillPersons loads those
 * persons in one batch. The second pass builds each MessageEntity and pairs it with its person
 * from that map. The query is kept across calls and released only in finalize, because the Flow
 * re-runs call() whenever its tables change.
 */
package app.conversation2;

import android.database.Cursor;

import app.chat.model.MessageEntity;
import app.chat.model.PersonEntity;
import app.thread.MessageWithPerson;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MessagesWithPersonsQuery implements Callable {
    public final MessageDaoImpl common;
    public final androidx.room.RoomSQLiteQuery owner;

    public MessagesWithPersonsQuery(MessageDaoImpl messageDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.common = messageDaoImpl;
        this.owner = query;
    }

    /**
     * Runs when the instance is garbage-collected; until then owner stays bound to its mergedId
     * for every re-run.
     */
    @Override
    public final void finalize() {
        this.owner.release();
    }

    @Override
    public final Object call() throws Exception {
        this.common.database.beginTransaction();
        try {
            // Passing true lets Room copy the result into memory, which matters because this
            // cursor is read twice.
            Cursor cursor = androidx.room.util.DBUtil.query(this.common.database, this.owner, true);
            try {
                int messageIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                int threadIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
                int dataMimeTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataMimeType");
                int dataUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataUri");
                int dataRemoteUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataRemoteUri");
                int dataDownloadedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataDownloaded");
                int personIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "personId");
                int textIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                androidx.collection.LongSparseArray<PersonEntity> persons = new androidx.collection.LongSparseArray<>();
                // First pass collects the person ids; fillPersons then loads those persons.
                while (cursor.moveToNext()) {
                    Long personId = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                    if (personId != null) {
                        // The null values are placeholders for fillPersons to overwrite. A
                        // repeated id reuses its key, so each person is queried once.
                        persons.put(personId.longValue(), null);
                    }
                }
                // Rewinds to before the first row, so the second loop's moveToNext starts again at
                // row 0.
                cursor.moveToPosition(-1);
                // Must come after the first pass and before the pairing, since the second loop
                // reads persons from the filled map.
                this.common.fillPersons(persons);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Long messageId = cursor.isNull(messageIdIndex) ? null : Long.valueOf(cursor.getLong(messageIdIndex));
                    long threadId = cursor.getLong(threadIdIndex);
                    String dataMimeType = cursor.isNull(dataMimeTypeIndex) ? null : cursor.getString(dataMimeTypeIndex);
                    String dataUri = cursor.isNull(dataUriIndex) ? null : cursor.getString(dataUriIndex);
                    String dataRemoteUri = cursor.isNull(dataRemoteUriIndex) ? null : cursor.getString(dataRemoteUriIndex);
                    boolean dataDownloaded = cursor.getInt(dataDownloadedIndex) != 0;
                    Long personId = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    MessageEntity message = new MessageEntity(messageId, threadId, dataMimeType, dataUri, dataRemoteUri, dataDownloaded, personId, text, cursor.getLong(timestampIndex));
                    Long personKey = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                    // person is null when the message has no personId or no persons row matched
                    // it. For personIds 7, 7 and null, the map holds the single key 7, and the
                    // three results pair with person 7, person 7 and null.
                    PersonEntity person = personKey != null ? persons.get(personKey.longValue()) : null;
                    arrayList.add(new MessageWithPerson(message, person));
                }
                // Marked successful only after every row is mapped; the cursor closes in the inner
                // finally and the transaction ends in the outer one.
                this.common.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            this.common.database.endTransaction();
        }
    }
}
