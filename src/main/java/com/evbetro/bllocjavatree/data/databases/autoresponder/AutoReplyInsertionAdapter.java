package com.evbetro.bllocjavatree.data.databases.autoresponder;

import com.google.gson.Gson;

import h2.h_2;
import h2.p_2;

public final class AutoReplyInsertionAdapter extends h_2 {
    @Override
    public final String b() {
        // nullif(?, 0) stores an id of 0 as NULL, so an unsaved entity is not written with id 0.
        // OR REPLACE overwrites on conflict instead of failing.
        return "INSERT OR REPLACE INTO `AutoReplyEntity` (`id`,`affectedTagId`,`activeStart`,`activeUntil`,`autoReplyMessage`,`repeatedWeekdays`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object o) {
        AutoReplyEntity autoReplyEntity = (AutoReplyEntity) o;
        // Bind indices follow the column list in b(), from 1 for id to 6 for repeatedWeekdays.
        statement.t0(1, autoReplyEntity.id);
        statement.t0(2, autoReplyEntity.affectedTagId);
        statement.t0(3, autoReplyEntity.activeStart);
        statement.t0(4, autoReplyEntity.activeUntil);
        if (autoReplyEntity.autoReplyMessage == null) {
            statement.I0(5);
        } else {
            statement.e0(5, autoReplyEntity.autoReplyMessage);
        }
        // Weekdays are stored as JSON text. AutoReplyListCallable reads them back through
        // MessageConverters.toBooleanArray.
        final String _tmp = new Gson().toJson(autoReplyEntity.repeatedWeekdays);
        if (_tmp == null) {
            statement.I0(6);
        } else {
            statement.e0(6, _tmp);
        }
    }

    public AutoReplyInsertionAdapter(p_2 db, int kind) {
        super(db, kind);
    }
}
