/*
 * Room deletion adapter for a single conversation row: createQuery supplies a DELETE keyed on id,
 * and bind fills that one placeholder from each entity passed in.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConversationDeleter extends EntityDeletionOrUpdateAdapter {

    public ConversationDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ConversationEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The entity's conversationId field is what the table's id column holds.
        statement.bindLong(1, ((ConversationEntity) o).conversationId);
    }
}
