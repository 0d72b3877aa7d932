package com.evbetro.bllocjavatree.data.databases.autoresponder;

import h2.h_2;
import h2.p_2;

public final class RespondedConversationDeletionAdapter extends h_2 {
    @Override
    public final String b() {
        return "DELETE FROM `RespondedConversationEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(l2.f_2 statement, Object o) {
        // The one binding fills the single id placeholder.
        statement.t0(1, 0L);
    }

    public RespondedConversationDeletionAdapter(p_2 db) {
        super(db);
    }
}
