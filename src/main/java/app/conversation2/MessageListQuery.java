/*
 * Turns a bound message query into a list inside a transaction. Column indexes are resolved once,
 * each row becomes a MessageEntity, and the transaction is marked successful only after the whole
 * list is built. The query is released after use, so each instance serves one call();
 * loadRecentTexts creates a new one per call.
 */
package app.conversation2;

import android.database.Cursor;

import app.chat.model.MessageEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of owner into MessageEntity objects, in cursor order.
 */
public final class MessageListQuery implements Callable {
    public final MessageDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery owner;

    public MessageListQuery(MessageDaoImpl messageDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = messageDaoImpl;
        this.owner = query;
    }

    @Override
    public final Object call() throws Exception {
        // The transaction begins before the query and ends in the outer finally, after the inner
        // finally has closed the cursor and released the query.
        this.dao.database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.owner, false);
            try {
                // Each lookup throws if its column is missing from the result, before any row is
                // read.
                int messageIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                int threadIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
                int dataMimeTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataMimeType");
                int dataUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataUri");
                int dataRemoteUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataRemoteUri");
                int dataDownloadedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataDownloaded");
                int personIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "personId");
                int textIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                // getCount sizes the list up front; an empty result gives an empty list, never
                // null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Long personId = null;
                    Long messageId = cursor.isNull(messageIdIndex) ? null : Long.valueOf(cursor.getLong(messageIdIndex));
                    long threadId = cursor.getLong(threadIdIndex);
                    String dataMimeType = cursor.isNull(dataMimeTypeIndex) ? null : cursor.getString(dataMimeTypeIndex);
                    String dataUri = cursor.isNull(dataUriIndex) ? null : cursor.getString(dataUriIndex);
                    String dataRemoteUri = cursor.isNull(dataRemoteUriIndex) ? null : cursor.getString(dataRemoteUriIndex);
                    boolean dataDownloaded = cursor.getInt(dataDownloadedIndex) != 0;
                    // A NULL personId stays null instead of being read as 0.
                    if (!cursor.isNull(personIdIndex)) {
                        personId = Long.valueOf(cursor.getLong(personIdIndex));
                    }
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    arrayList.add(new MessageEntity(messageId, threadId, dataMimeType, dataUri, dataRemoteUri, dataDownloaded, personId, text, cursor.getLong(timestampIndex)));
                }
                // Reached only when every row mapped without throwing; otherwise endTransaction
                // ends the transaction without it being marked successful.
                this.dao.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                this.owner.release();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
