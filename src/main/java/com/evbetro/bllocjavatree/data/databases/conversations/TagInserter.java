package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

import app.conversation.model.Tag;

public final class TagInserter extends h_2 {

    public TagInserter(p_2 database, int i) {
        super(database, i);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `TagEntity` (`id`,`tagTitle`,`tagIcon`) VALUES "
                + "(nullif(?, 0),?,?)";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        Tag tag = (Tag) o;
        statement.t0(1, tag.tagId);
        String label = tag.label;
        if (label == null) {
            statement.I0(2);
        } else {
            statement.e0(2, label);
        }
        String color = tag.color;
        if (color == null) {
            statement.I0(3);
        } else {
            statement.e0(3, color);
        }
    }
}
