package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

public final class ConversationDeleter extends h_2 {

    public ConversationDeleter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `ConversationEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        statement.t0(1, ((ConversationEntity) o).conversationId);
    }
}
