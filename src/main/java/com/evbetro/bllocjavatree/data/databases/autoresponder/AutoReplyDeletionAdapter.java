package com.evbetro.bllocjavatree.data.databases.autoresponder;

import h2.h_2;
import h2.p_2;

public final class AutoReplyDeletionAdapter extends h_2 {
    @Override
    public final String b() {
        return "DELETE FROM `AutoReplyEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(l2.f_2 statement, Object o) {
        // Only the id is bound; the entity's other fields play no part in the delete.
        statement.t0(1, ((AutoReplyEntity) o).id);
    }

    public AutoReplyDeletionAdapter(p_2 db) {
        super(db);
    }
}
