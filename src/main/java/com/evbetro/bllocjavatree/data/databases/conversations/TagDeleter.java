/*
 * Room deletion adapter that removes the TagEntity row whose id equals the tag's tagId field.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.conversation.model.Tag;

public final class TagDeleter extends EntityDeletionOrUpdateAdapter {
    public TagDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `TagEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The object must be a Tag; its tagId is the table's id column.
        statement.bindLong(1, ((Tag) o).tagId);
    }
}
