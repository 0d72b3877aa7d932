package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

import app.conversation.model.TagLink;

public final class TagLinkDeleter extends h_2 {
    public TagLinkDeleter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `TagXMergedConversation` WHERE `tId` = ? AND `mId` = ?";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        TagLink tagLink = (TagLink) o;
        statement.t0(1, tagLink.first);
        statement.t0(2, tagLink.second);
    }
}
