/*
 * Reusable Room statement that deletes one AutoReplyEntity row by id; deleteById binds the id to
 * its only placeholder.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AutoReplyDeleteByIdQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM AutoReplyEntity WHERE id = ?";
    }

    public AutoReplyDeleteByIdQuery(RoomDatabase db) {
        super(db);
    }
}
