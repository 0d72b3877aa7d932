/*
 * Runs the bound message query once and maps at most its first row to a MessageEntity, giving null
 * when the result is empty. The query is released in the finally after the cursor closes, so an
 * instance serves a single call(); findIdByTextAndIndex builds a new one each time.
 */
package app.conversation2;

import android.database.Cursor;

import app.chat.model.MessageEntity;

import java.util.concurrent.Callable;

public final class MessageFirstQuery implements Callable {
    public final MessageDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery owner;

    public MessageFirstQuery(MessageDaoImpl messageDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = messageDaoImpl;
        this.owner = query;
    }

    @Override
    public final Object call() throws Exception {
        MessageEntity message;
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.owner, false);
        try {
            // getColumnIndexOrThrow throws if the result lacks any of these nine columns, before
            // any row is read.
            int messageIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int threadIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
            int dataMimeTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataMimeType");
            int dataUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataUri");
            int dataRemoteUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataRemoteUri");
            int dataDownloadedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dataDownloaded");
            int personIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "personId");
            int textIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // moveToFirst is false for an empty result, which is the null case; rows after the
            // first are ignored.
            if (cursor.moveToFirst()) {
                Long messageId = cursor.isNull(messageIdIndex) ? null : Long.valueOf(cursor.getLong(messageIdIndex));
                long threadId = cursor.getLong(threadIdIndex);
                String dataMimeType = cursor.isNull(dataMimeTypeIndex) ? null : cursor.getString(dataMimeTypeIndex);
                String dataUri = cursor.isNull(dataUriIndex) ? null : cursor.getString(dataUriIndex);
                String dataRemoteUri = cursor.isNull(dataRemoteUriIndex) ? null : cursor.getString(dataRemoteUriIndex);
                // dataDownloaded is stored as an integer, and any non-zero value reads as true.
                boolean dataDownloaded = cursor.getInt(dataDownloadedIndex) != 0;
                Long personId = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                message = new MessageEntity(messageId, threadId, dataMimeType, dataUri, dataRemoteUri, dataDownloaded, personId, text, cursor.getLong(timestampIndex));
            } else {
                message = null;
            }
            return message;
        } finally {
            cursor.close();
            // Releasing returns the query to Room's pool, so owner must not be bound or run again
            // afterwards.
            this.owner.release();
        }
    }
}
