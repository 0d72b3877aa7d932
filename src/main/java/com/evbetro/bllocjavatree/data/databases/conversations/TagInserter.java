/*
 * Room insertion adapter that writes a Tag into TagEntity with INSERT OR REPLACE, binding three
 * values in column order.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.conversation.model.Tag;

public final class TagInserter extends EntityInsertionAdapter {

    public TagInserter(RoomDatabase database, int i) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A tagId of 0 passes through nullif and is sent as NULL, leaving the key to the database;
        // a non-zero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `TagEntity` (`id`,`tagTitle`,`tagIcon`) VALUES "
                + "(nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Tag tag = (Tag) o;
        statement.bindLong(1, tag.tagId);
        // The label field is stored as tagTitle and color as tagIcon; either may be null.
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
    }
}
