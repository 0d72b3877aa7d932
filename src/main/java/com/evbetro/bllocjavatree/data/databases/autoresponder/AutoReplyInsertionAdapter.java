/*
 * Room adapter that binds an AutoReplyEntity to an insert-or-replace statement, one placeholder
 * per column in the order the query lists them.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import com.google.gson.Gson;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class AutoReplyInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // The column order here differs from the field order: the message is bound fifth and the
        // weekday JSON sixth, and bind must keep to it.
        return "INSERT OR REPLACE INTO `AutoReplyEntity` (`id`,`affectedTagId`,`activeStart`,`activeUntil`,`autoReplyMessage`,`repeatedWeekdays`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        AutoReplyEntity autoReplyEntity = (AutoReplyEntity) o;
        statement.bindLong(1, autoReplyEntity.id);
        statement.bindLong(2, autoReplyEntity.affectedTagId);
        statement.bindLong(3, autoReplyEntity.activeStart);
        statement.bindLong(4, autoReplyEntity.activeUntil);
        if (autoReplyEntity.autoReplyMessage == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, autoReplyEntity.autoReplyMessage);
        }
        // Serializes the weekday flags as a JSON array, so {true, false} is stored as the text
        // [true,false]; a null result binds SQL NULL.
        final String _tmp = new Gson().toJson(autoReplyEntity.repeatedWeekdays);
        if (_tmp == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, _tmp);
        }
    }

    public AutoReplyInsertionAdapter(RoomDatabase db, int kind) {
        super(db);
    }
}
