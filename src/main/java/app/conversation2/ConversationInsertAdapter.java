package app.conversation2;

import app.entities.ChatMessageKey;

/**
 * Inserts one conversations row linking a threadId to a mergedId.
 */
public final class ConversationInsertAdapter extends h2.h_2 {
    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `conversations` (`threadId`,`mergedId`) VALUES (?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object item) {
        ChatMessageKey chatMessageKey = (ChatMessageKey) item;
        // Both fields are bound without a null check, unlike the optional fields of ThreadEntity.
        statement.t0(1, chatMessageKey.threadId);
        statement.t0(2, chatMessageKey.mergedId);
    }

    public ConversationInsertAdapter(h2.p_2 db) {
        super(db);
    }
}
