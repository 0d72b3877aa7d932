/*
 * Writes a MessageEntity as one new messages row. createQuery supplies the INSERT, and bind maps
 * each getter onto its placeholder. Nullable fields become SQL NULL, and dataDownloaded is stored
 * as 1 or 0.
 */
package app.conversation2;

import app.chat.model.MessageEntity;

public final class MessageInsertion extends androidx.room.EntityInsertionAdapter {
    public MessageInsertion(androidx.room.RoomDatabase database, int i) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `messages` (`messageId`,`threadId`,`dataMimeType`,`dataUri`,`dataRemoteUri`,`dataDownloaded`,`personId`,`text`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Placeholder indexes follow the column list above, from 1 for messageId to 9 for
        // timestamp. Reordering only one side would put values in the wrong columns.
        MessageEntity message = (MessageEntity) entity;
        Long messageId = message.getMessageId();
        if (messageId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, messageId.longValue());
        }
        statement.bindLong(2, message.getThreadId());
        String dataMimeType = message.getDataMimeType();
        if (dataMimeType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, dataMimeType);
        }
        String dataUri = message.getDataUri();
        if (dataUri == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, dataUri);
        }
        String dataRemoteUri = message.getDataRemoteUri();
        if (dataRemoteUri == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, dataRemoteUri);
        }
        // Booleans are stored as integers, and the readers in this package treat any non-zero
        // value as true.
        statement.bindLong(6, message.getDataDownloaded() ? 1L : 0L);
        Long personId = message.getPersonId();
        if (personId == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, personId.longValue());
        }
        String text = message.getText();
        if (text == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, text);
        }
        statement.bindLong(9, message.getTimestamp());
    }
}
