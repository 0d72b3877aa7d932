/*
 * Deletes a NotificationEntity row matched by its id alone; Room calls bind() for each entity
 * handed to the adapter before running the DELETE.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationEntityDeletionAdapter extends EntityDeletionOrUpdateAdapter {
  public NotificationEntityDeletionAdapter(RoomDatabase database) {
	super(database);
  }

  @Override
  public final String createQuery() {
	return "DELETE FROM `NotificationEntity` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object item) {
	// Only id is read, so the entity's other fields have no effect on which row goes.
	statement.bindLong(1, ((NotificationEntity) item).id);
  }
}
