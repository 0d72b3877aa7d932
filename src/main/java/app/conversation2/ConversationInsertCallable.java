package app.conversation2;

import app.entities.ChatMessageKey;

import java.util.concurrent.Callable;

/**
 * Inserts one ChatMessageKey into conversations and returns the Long from the insertion adapter.
 */
public final class ConversationInsertCallable implements Callable {
    public final ChatMessageKey conversation;
    public final ThreadDao dao;

    public ConversationInsertCallable(ThreadDao dao, ChatMessageKey conversation) {
        this.dao = dao;
        this.conversation = conversation;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.dao.__db.c();
        try {
            Long rowId = this.dao.__insertionAdapterOfChatMessageKey.i(this.conversation);
            // This is skipped if the insert throws. The finally block still runs.
            this.dao.__db.p();
            return rowId;
        } finally {
            this.dao.__db.k();
        }
    }
}
