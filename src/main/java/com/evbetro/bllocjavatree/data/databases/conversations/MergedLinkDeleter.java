/*
 * Room deletion adapter that removes one link between a merged conversation and a conversation,
 * matching both ids.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import miravia.ConversationKey;

public final class MergedLinkDeleter extends EntityDeletionOrUpdateAdapter {
    public MergedLinkDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `MergedXConversation` WHERE `mId` = ? AND `cId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ConversationKey link = (ConversationKey) o;
        // mergedId fills mId and conversationId fills cId; a row is deleted only when both are
        // equal, so a link with one id right and the other wrong is left in place.
        statement.bindLong(1, link.mergedId);
        statement.bindLong(2, link.conversationId);
    }
}
