/*
 * Applies messageUpdate to one message in its own transaction and returns the changed-row count as
 * an Integer, which is 0 when no row has that messageId. A throwing update skips
 * setTransactionSuccessful, so the transaction rolls back.
 */
package app.conversation2;

import app.chat.model.MessageEntity;

import java.util.concurrent.Callable;

public final class MessageUpdateCallable implements Callable {
    public final MessageDaoImpl dao;
    public final MessageEntity message;

    public MessageUpdateCallable(MessageDaoImpl messageDaoImpl, MessageEntity message) {
        this.dao = messageDaoImpl;
        this.message = message;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            int handleMultiple = this.dao.messageUpdate.handle(this.message);
            this.dao.database.setTransactionSuccessful();
            return Integer.valueOf(handleMultiple);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
