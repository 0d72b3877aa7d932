package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import h2.p_2;
import h2.w_2;

public final class MarkReadStatement extends w_2 {
  public MarkReadStatement(p_2 database) {
	super(database);
  }

  @Override
  public final String b() {
	// Only rows with read = 0 change; rows where read is NULL stay as they are.
	return "update NotificationEntity set read = 1 where conversationId = ? and read = 0";
  }
}
