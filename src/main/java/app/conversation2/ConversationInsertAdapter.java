/*
 * Tells Room how to insert a ChatMessageKey as a conversations row, binding threadId and then
 * mergedId.
 */
package app.conversation2;

import app.chat.model.ChatMessageKey;

public final class ConversationInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint conflict fails the statement with an exception.
        return "INSERT OR ABORT INTO `conversations` (`threadId`,`mergedId`) VALUES (?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        ChatMessageKey chatMessageKey = (ChatMessageKey) item;
        statement.bindLong(1, chatMessageKey.threadId);
        statement.bindLong(2, chatMessageKey.mergedId);
    }

    public ConversationInsertAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }
}
