package app.conversation2;

import app.chat.model.Message2;

public final class MessageInsertion extends h2.h_2 {
    public MessageInsertion(h2.p_2 database, int i) {
        super(database, i);
    }

    @Override
    public final String b() {
        // OR ABORT: a constraint clash fails this statement and undoes its changes. An existing
        // row is never replaced.
        return "INSERT OR ABORT INTO `messages` (`messageId`,`threadId`,`dataMimeType`,`dataUri`,`dataRemoteUri`,`dataDownloaded`,`personId`,`text`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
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
        // threadId and timestamp are primitives, so unlike the other fields they have no null
        // branch.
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
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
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
    }
}
