/*
 * Reusable statement that deletes every MergedXConversation link whose cId equals the one bound
 * id, detaching that conversation from all merged conversations at once.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class MergedLinkByConversationDeleter extends SharedSQLiteStatement {
    public MergedLinkByConversationDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from MergedXConversation where cId = ?";
    }
}
