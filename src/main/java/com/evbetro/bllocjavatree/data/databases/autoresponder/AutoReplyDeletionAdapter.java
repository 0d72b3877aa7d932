/*
 * Room adapter that deletes an AutoReplyEntity matched only by its id, so the entity's other
 * fields play no part.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class AutoReplyDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `AutoReplyEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        // Passing anything but an AutoReplyEntity throws ClassCastException.
        statement.bindLong(1, ((AutoReplyEntity) o).id);
    }

    public AutoReplyDeletionAdapter(RoomDatabase db) {
        super(db);
    }
}
