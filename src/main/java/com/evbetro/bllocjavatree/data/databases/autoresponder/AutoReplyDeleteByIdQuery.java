package com.evbetro.bllocjavatree.data.databases.autoresponder;

import h2.p_2;
import h2.w_2;

public final class AutoReplyDeleteByIdQuery extends w_2 {
    @Override
    public final String b() {
        // AutoReplyDaoImpl.deleteById binds the id to index 1 before executing.
        return "DELETE FROM AutoReplyEntity WHERE id = ?";
    }

    public AutoReplyDeleteByIdQuery(p_2 db) {
        super(db);
    }
}
