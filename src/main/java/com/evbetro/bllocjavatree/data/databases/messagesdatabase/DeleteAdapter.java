/*
 * Supplies Room with a parameterised delete for MessageEntity rows: createQuery gives the SQL, and
 * bind fills its single placeholder with the entity's databaseId, so only the id column picks the
 * row.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
  @Override
  public final String createQuery() {
    return "DELETE FROM `MessageEntity` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entityObj) {
    final MessageEntity entity = (MessageEntity) entityObj;
    statement.bindLong(1, entity.databaseId);
  }

  public DeleteAdapter(final RoomDatabase database) {
    super(database);
  }
}
