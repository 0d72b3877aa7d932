package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

import miravia.Conversation;

public final class MergedEntityDeleter extends h_2 {
    public MergedEntityDeleter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `MergedEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        statement.t0(1, ((Conversation) o).id);
    }
}
