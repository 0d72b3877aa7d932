package app.conversation2;

import android.database.Cursor;

import app.chat.model.Message2;

import java.util.concurrent.Callable;

/**
 * Reads only the first row of owner as a Message2, or null when there is none.
 */
public final class MessageFirstQuery implements Callable {
    public final MessageDaoImpl dao;
    public final h2.t_2 owner;

    public MessageFirstQuery(MessageDaoImpl messageDaoImpl, h2.t_2 query) {
        this.dao = messageDaoImpl;
        this.owner = query;
    }

    @Override
    public final Object call() throws Exception {
        Message2 message;
        Cursor cursor = j2.b_2.b(this.dao.database, this.owner, false);
        try {
            int messageIdIndex = j2.a_2.b(cursor, "messageId");
            int threadIdIndex = j2.a_2.b(cursor, "threadId");
            int dataMimeTypeIndex = j2.a_2.b(cursor, "dataMimeType");
            int dataUriIndex = j2.a_2.b(cursor, "dataUri");
            int dataRemoteUriIndex = j2.a_2.b(cursor, "dataRemoteUri");
            int dataDownloadedIndex = j2.a_2.b(cursor, "dataDownloaded");
            int personIdIndex = j2.a_2.b(cursor, "personId");
            int textIndex = j2.a_2.b(cursor, "text");
            int timestampIndex = j2.a_2.b(cursor, "timestamp");
            // moveToFirst is false on an empty cursor, which yields null rather than an exception.
            if (cursor.moveToFirst()) {
                Long messageId = cursor.isNull(messageIdIndex) ? null : Long.valueOf(cursor.getLong(messageIdIndex));
                long threadId = cursor.getLong(threadIdIndex);
                String dataMimeType = cursor.isNull(dataMimeTypeIndex) ? null : cursor.getString(dataMimeTypeIndex);
                String dataUri = cursor.isNull(dataUriIndex) ? null : cursor.getString(dataUriIndex);
                String dataRemoteUri = cursor.isNull(dataRemoteUriIndex) ? null : cursor.getString(dataRemoteUriIndex);
                boolean dataDownloaded = cursor.getInt(dataDownloadedIndex) != 0;
                Long personId = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                message = new Message2(messageId, threadId, dataMimeType, dataUri, dataRemoteUri, dataDownloaded, personId, text, cursor.getLong(timestampIndex));
            } else {
                message = null;
            }
            return message;
        } finally {
            cursor.close();
            // owner is released in this finally on the found and empty paths alike, and also when
            // a read throws.
            this.owner.release();
        }
    }
}
