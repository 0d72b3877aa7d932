package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import h2.p_2;
import h2.w_2;

public final class DeleteByConversationStatement extends w_2 {
  public DeleteByConversationStatement(p_2 database) {
	super(database);
  }

  @Override
  public final String b() {
	// Removes every row of one conversation, whatever its read state.
	return "delete from NotificationEntity where conversationId = ?";
  }
}
