/*
 * Room insertion adapter that stores a ConversationKey as one row linking a merged conversation
 * (mId) to a conversation (cId).
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import miravia.ConversationKey;

public final class MergedLinkInserter extends EntityInsertionAdapter {
    public MergedLinkInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Neither id passes through nullif, so both are stored as given, including 0; a clash with
        // an existing row replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `MergedXConversation` (`mId`,`cId`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ConversationKey link = (ConversationKey) o;
        statement.bindLong(1, link.mergedId);
        statement.bindLong(2, link.conversationId);
    }
}
