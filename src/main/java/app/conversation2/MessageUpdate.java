package app.conversation2;

import app.chat.model.Message2;

public final class MessageUpdate extends h2.h_2 {
    public MessageUpdate(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Ten placeholders: the nine SET values in the insert's column order, then the messageId
        // for the WHERE.
        return "UPDATE OR ABORT `messages` SET `messageId` = ?,`threadId` = ?,`dataMimeType` = ?,`dataUri` = ?,`dataRemoteUri` = ?,`dataDownloaded` = ?,`personId` = ?,`text` = ?,`timestamp` = ? WHERE `messageId` = ?";
    }

    @Override
    public final void d(l2.f_2 statement, Object entity) {
        Message2 message = (Message2) entity;
        Long messageId = message.messageId;
        if (messageId == null) {
            statement.I0(1);
        } else {
            statement.t0(1, messageId.longValue());
        }
        statement.t0(2, message.threadId);
        String dataMimeType = message.dataMimeType;
        if (dataMimeType == null) {
            statement.I0(3);
        } else {
            statement.e0(3, dataMimeType);
        }
        String dataUri = message.dataUri;
        if (dataUri == null) {
            statement.I0(4);
        } else {
            statement.e0(4, dataUri);
        }
        String dataRemoteUri = message.dataRemoteUri;
        if (dataRemoteUri == null) {
            statement.I0(5);
        } else {
            statement.e0(5, dataRemoteUri);
        }
        statement.t0(6, message.dataDownloaded ? 1L : 0L);
        Long personId = message.personId;
        if (personId == null) {
            statement.I0(7);
        } else {
            statement.t0(7, personId.longValue());
        }
        String text = message.text;
        if (text == null) {
            statement.I0(8);
        } else {
            statement.e0(8, text);
        }
        statement.t0(9, message.timestamp);
        // WHERE clause key
        Long whereMessageId = message.messageId;
        // Read from the same field as index 1, so the key is matched and rewritten with one value.
        // Under SQL, WHERE messageId = NULL matches no row.
        if (whereMessageId == null) {
            statement.I0(10);
        } else {
            statement.t0(10, whereMessageId.longValue());
        }
    }
}
