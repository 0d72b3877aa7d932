/*
 * Reusable Room statement that sets dismissTime on conversations matched by idInService and
 * messagingService; callers bind the three placeholders in that order, and if no row matches,
 * nothing changes.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DismissTimeUpdater extends SharedSQLiteStatement {
    public DismissTimeUpdater(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update conversationentity set dismissTime=? where idInService=? "
                + "and messagingService=?";
    }
}
