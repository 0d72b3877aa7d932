package com.evbetro.bllocjavatree.data.databases.autoresponder;

import h2.h_2;
import h2.p_2;

public final class RespondedConversationInsertionAdapter extends h_2 {
    @Override
    public final String b() {
        // Uses the same nullif(?, 0) id rule as AutoReplyInsertionAdapter. The parameters are id,
        // autoReplyId, conversationId and respondedTimestamp.
        return "INSERT OR REPLACE INTO `RespondedConversationEntity` (`id`,`autoReplyId`,`conversationId`,`respondedTimestamp`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object o) {
        statement.t0(1, 0L);
        statement.t0(2, 0L);
        statement.t0(3, 0L);
        statement.t0(4, 0L);
    }

    public RespondedConversationInsertionAdapter(p_2 db) {
        super(db);
    }
}
