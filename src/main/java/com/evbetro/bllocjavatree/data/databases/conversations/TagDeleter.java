package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

import app.conversation.model.Tag;

public final class TagDeleter extends h_2 {
    public TagDeleter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `TagEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        statement.t0(1, ((Tag) o).tagId);
    }
}
