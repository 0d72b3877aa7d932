/*
 * Room update adapter that rewrites a TagEntity row's title and icon, finding the row by the tag's
 * own id.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.conversation.model.Tag;

public final class TagUpdater extends EntityDeletionOrUpdateAdapter {
    public TagUpdater(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint clash stop the statement; if no row has the id, nothing is
        // updated and no error follows.
        return "UPDATE OR ABORT `TagEntity` SET `id` = ?,`tagTitle` = ?,`tagIcon` = ? WHERE `id"
                + "` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Tag tag = (Tag) o;
        statement.bindLong(1, tag.tagId);
        String label = tag.label;
        if (label == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, label);
        }
        String color = tag.color;
        if (color == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, color);
        }
        // tagId fills both the SET id and the WHERE id, so the key never changes. Example: tagId 4
        // runs SET id = 4 ... WHERE id = 4.
        statement.bindLong(4, tag.tagId);
    }
}
