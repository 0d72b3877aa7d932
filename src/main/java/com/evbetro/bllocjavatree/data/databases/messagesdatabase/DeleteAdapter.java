package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import h2.h_2;
import h2.p_2;
import l2.f_2;

/**
 * Deletes the row whose id equals the entity's database id; no other field of the entity is read.
 */
public final class DeleteAdapter extends h_2 {
  @Override
  public final String b() {
    return "DELETE FROM `MessageEntity` WHERE `id` = ?";
  }

  @Override
  public final void d(final f_2 statement, final Object entityObj) {
    final MessageEntity entity = (MessageEntity) entityObj;
    statement.t0(1, entity.getDatabaseId());
  }

  public DeleteAdapter(final p_2 database) {
    super(database);
  }
}
