package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.w_2;
import h2.p_2;

public final class MergedLinkByConversationDeleter extends w_2 {
    public MergedLinkByConversationDeleter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from MergedXConversation where cId = ?";
    }
}
