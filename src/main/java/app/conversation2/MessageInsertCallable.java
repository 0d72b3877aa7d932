/*
 * Inserts one message through the DAO's messageInsertion inside a transaction and returns the row
 * id from insertAndReturnId as a Long. setTransactionSuccessful runs only if the insert returns,
 * so a conflict under INSERT OR ABORT throws and endTransaction rolls back.
 */
package app.conversation2;

import app.chat.model.MessageEntity;

import java.util.concurrent.Callable;

public final class MessageInsertCallable implements Callable {
    public final MessageDaoImpl dao;
    public final MessageEntity message;

    public MessageInsertCallable(MessageDaoImpl messageDaoImpl, MessageEntity message) {
        this.dao = messageDaoImpl;
        this.message = message;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            Long insertAndReturnId = this.dao.messageInsertion.insertAndReturnId(this.message);
            this.dao.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
