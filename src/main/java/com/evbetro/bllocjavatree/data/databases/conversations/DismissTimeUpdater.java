package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.w_2;
import h2.p_2;

public final class DismissTimeUpdater extends w_2 {
    public DismissTimeUpdater(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update conversationentity set dismissTime=? where idInService=? "
                + "and messagingService=?";
    }
}
