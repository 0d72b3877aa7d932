/*
 * Room insert-or-replace adapter for RespondedConversationEntity. bind ignores the object it is
 * given and binds 0 to all four placeholders. Because nullif turns the 0 id into NULL, each insert
 * gets a new row id with autoReplyId, conversationId and respondedTimestamp all 0.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class RespondedConversationInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `RespondedConversationEntity` (`id`,`autoReplyId`,`conversationId`,`respondedTimestamp`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        statement.bindLong(1, 0L);
        statement.bindLong(2, 0L);
        statement.bindLong(3, 0L);
        statement.bindLong(4, 0L);
    }

    public RespondedConversationInsertionAdapter(RoomDatabase db) {
        super(db);
    }
}
