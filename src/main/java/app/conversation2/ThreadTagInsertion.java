package app.conversation2;

import app.chat.model.ThreadTagEntity;

public final class ThreadTagInsertion extends h2.h_2 {
    public ThreadTagInsertion(h2.p_2 database, int i) {
        super(database, i);
    }

    @Override
    public final String b() {
        // OR REPLACE: a row that clashes on a unique key is deleted and this one is written in its
        // place.
        return "INSERT OR REPLACE INTO `threadTags` (`label`,`threadId`) VALUES (?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object entity) {
        ThreadTagEntity tag = (ThreadTagEntity) entity;
        String label = tag.label;
        if (label == null) {
            statement.I0(1);
        } else {
            statement.e0(1, label);
        }
        statement.t0(2, tag.threadId);
    }
}
