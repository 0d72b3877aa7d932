/*
 * Writes a MessageEntity over the messages row with the same messageId. Every column is set from
 * the entity, and the entity's own id selects the row. The adapter's handle, used by
 * MessageUpdateCallable, yields how many rows changed.
 */
package app.conversation2;

import app.chat.model.MessageEntity;

public final class MessageUpdate extends androidx.room.EntityDeletionOrUpdateAdapter {
    public MessageUpdate(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Ten placeholders: nine SET values, then the WHERE key. SET also writes messageId, but
        // with the same value as the key, so the id never changes.
        return "UPDATE OR ABORT `messages` SET `messageId` = ?,`threadId` = ?,`dataMimeType` = ?,`dataUri` = ?,`dataRemoteUri` = ?,`dataDownloaded` = ?,`personId` = ?,`text` = ?,`timestamp` = ? WHERE `messageId` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // bind fills indexes 1 to 9 in the column order above and index 10 with the key.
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
        // WHERE clause key
        Long whereMessageId = message.getMessageId();
        // A null id binds NULL to "messageId = ?", which is never true in SQL, so the update
        // changes 0 rows.
        if (whereMessageId == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, whereMessageId.longValue());
        }
    }
}
