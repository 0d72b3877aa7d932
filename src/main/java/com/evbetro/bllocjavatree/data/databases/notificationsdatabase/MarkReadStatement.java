/*
 * Supplies Room's reusable statement that sets read to 1 on a conversation's rows that are still
 * at 0, keyed by the bound conversation id.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkReadStatement extends SharedSQLiteStatement {
  public MarkReadStatement(RoomDatabase database) {
	super(database);
  }

  @Override
  public final String createQuery() {
	return "update NotificationEntity set read = 1 where conversationId = ? and read = 0";
  }
}
