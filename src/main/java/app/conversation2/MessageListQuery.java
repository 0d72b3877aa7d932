package app.conversation2;

import android.database.Cursor;

import app.chat.model.Message2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of owner into Message2 objects, in cursor order.
 */
public final class MessageListQuery implements Callable {
    public final MessageDaoImpl dao;
    public final h2.t_2 owner;

    public MessageListQuery(MessageDaoImpl messageDaoImpl, h2.t_2 query) {
        this.dao = messageDaoImpl;
        this.owner = query;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.c();
        try {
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
                // Sized to the row count so the list does not grow while filling.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Long personId = null;
                    Long messageId = cursor.isNull(messageIdIndex) ? null : Long.valueOf(cursor.getLong(messageIdIndex));
                    long threadId = cursor.getLong(threadIdIndex);
                    String dataMimeType = cursor.isNull(dataMimeTypeIndex) ? null : cursor.getString(dataMimeTypeIndex);
                    String dataUri = cursor.isNull(dataUriIndex) ? null : cursor.getString(dataUriIndex);
                    String dataRemoteUri = cursor.isNull(dataRemoteUriIndex) ? null : cursor.getString(dataRemoteUriIndex);
                    // Stored as an integer; any non-zero value reads as true.
                    boolean dataDownloaded = cursor.getInt(dataDownloadedIndex) != 0;
                    if (!cursor.isNull(personIdIndex)) {
                        personId = Long.valueOf(cursor.getLong(personIdIndex));
                    }
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    arrayList.add(new Message2(messageId, threadId, dataMimeType, dataUri, dataRemoteUri, dataDownloaded, personId, text, cursor.getLong(timestampIndex)));
                }
                // p() follows only a complete read; k() in the outer finally always runs.
                this.dao.database.p();
                return arrayList;
            } finally {
                cursor.close();
                // owner is released right after its one run, so each instance serves a single
                // call().
                this.owner.release();
            }
        } finally {
            this.dao.database.k();
        }
    }
}
