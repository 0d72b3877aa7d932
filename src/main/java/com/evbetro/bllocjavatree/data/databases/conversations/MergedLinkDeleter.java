package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

import miravia.ConversationKey;

public final class MergedLinkDeleter extends h_2 {
    public MergedLinkDeleter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `MergedXConversation` WHERE `mId` = ? AND `cId` = ?";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        ConversationKey link = (ConversationKey) o;
        statement.t0(1, link.conversationId);
        statement.t0(2, link.mergedId);
    }
}
