/*
 * Supplies Room's reusable statement that deletes all NotificationEntity rows whose conversationId
 * equals the value bound to its one placeholder.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByConversationStatement extends SharedSQLiteStatement {
  public DeleteByConversationStatement(RoomDatabase database) {
	super(database);
  }

  @Override
  public final String createQuery() {
	return "delete from NotificationEntity where conversationId = ?";
  }
}
