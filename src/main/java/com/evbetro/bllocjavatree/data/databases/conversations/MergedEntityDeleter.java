/*
 * Room deletion adapter for merged conversations: it deletes the MergedEntity row whose id equals
 * the Conversation's id field.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import miravia.Conversation;

public final class MergedEntityDeleter extends EntityDeletionOrUpdateAdapter {
    public MergedEntityDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `MergedEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The object passed in must be a Conversation; any other type fails the cast.
        statement.bindLong(1, ((Conversation) o).id);
    }
}
