package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import h2.h_2;
import h2.p_2;

import l2.f_2;

/**
 * Deletes by id alone; every other field of the given entity is ignored.
 */
public final class NotificationEntityDeletionAdapter extends h_2 {
  public NotificationEntityDeletionAdapter(p_2 database) {
	super(database);
  }

  @Override
  public final String b() {
	return "DELETE FROM `NotificationEntity` WHERE `id` = ?";
  }

  @Override
  public final void d(f_2 statement, Object item) {
	statement.t0(1, ((NotificationEntity) item).id);
  }
}
