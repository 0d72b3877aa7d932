/*
 * Room adapter for deleting RespondedConversationEntity rows by id; bind ignores the object it is
 * given and always binds 0 as the id.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class RespondedConversationDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `RespondedConversationEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        statement.bindLong(1, 0L);
    }

    public RespondedConversationDeletionAdapter(RoomDatabase db) {
        super(db);
    }
}
