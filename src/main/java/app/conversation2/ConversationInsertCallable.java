/*
 * Inserts one ChatMessageKey through the ThreadDao's deleteAdapter inside a transaction and
 * returns the row id that insertAndReturnId gives.
 */
package app.conversation2;

import app.chat.model.ChatMessageKey;

import java.util.concurrent.Callable;

public final class ConversationInsertCallable implements Callable {
    public final ChatMessageKey conversation;
    public final ThreadDao dao;

    public ConversationInsertCallable(ThreadDao dao, ChatMessageKey conversation) {
        this.dao = dao;
        this.conversation = conversation;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // A failed insert skips setTransactionSuccessful, so endTransaction rolls back and the
        // exception reaches the caller.
        this.dao.db.beginTransaction();
        try {
            Long rowId = this.dao.deleteAdapter.insertAndReturnId(this.conversation);
            this.dao.db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
