package app.conversation2;

import android.database.Cursor;

import app.chat.model.Message2;
import app.chat.model.MessageLabel;
import app.thread.MessageWithPerson;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads the messages and, for each, its person, in two passes over one cursor.
 */
public final class MessagesWithPersonsQuery implements Callable {
    public final MessageDaoImpl common;
    public final h2.t_2 owner;

    public MessagesWithPersonsQuery(MessageDaoImpl messageDaoImpl, h2.t_2 query) {
        this.common = messageDaoImpl;
        this.owner = query;
    }

    /**
     * owner is not released in call(), so call() can run more than once. Release waits for
     * finalize().
     */
    @Override
    public final void finalize() {
        this.owner.release();
    }

    @Override
    public final Object call() throws Exception {
        this.common.database.c();
        try {
            Cursor cursor = j2.b_2.b(this.common.database, this.owner, true);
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
                u.l_2<MessageLabel> persons = new u.l_2<>();
                // First pass collects the person ids; fillPersons then loads those persons.
                while (cursor.moveToNext()) {
                    Long personId = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                    if (personId != null) {
                        // Only the key is entered here, with a null value; fillPersons puts in the
                        // loaded persons.
                        persons.i(personId.longValue(), null);
                    }
                }
                // Rewinds to before the first row. Without it, the second loop would find the
                // cursor past the end and read nothing.
                cursor.moveToPosition(-1);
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
                    Message2 message = new Message2(messageId, threadId, dataMimeType, dataUri, dataRemoteUri, dataDownloaded, personId, text, cursor.getLong(timestampIndex));
                    Long personKey = cursor.isNull(personIdIndex) ? null : Long.valueOf(cursor.getLong(personIdIndex));
                    // A message with a null personId gets a null person.
                    MessageLabel person = personKey != null ? persons.e(personKey.longValue()) : null;
                    arrayList.add(new MessageWithPerson(message, person));
                }
                // p() is reached only after all rows are read; k() in the outer finally runs
                // either way.
                this.common.database.p();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            this.common.database.k();
        }
    }
}
