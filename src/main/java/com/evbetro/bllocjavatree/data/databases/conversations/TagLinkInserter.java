package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

import app.conversation.model.TagLink;

public final class TagLinkInserter extends h_2 {
    public TagLinkInserter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `TagXMergedConversation` (`tId`,`mId`) VALUES (?,?)";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        TagLink link = (TagLink) o;
        statement.t0(1, link.first);
        statement.t0(2, link.second);
    }
}
