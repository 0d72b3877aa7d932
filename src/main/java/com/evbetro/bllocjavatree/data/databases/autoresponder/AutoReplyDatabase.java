package com.evbetro.bllocjavatree.data.databases.autoresponder;

import h2.p_2;

abstract class AutoReplyDatabase extends p_2 {
    /**
     * There is one instance per process. Whichever caller finds it null builds it.
     */
    public static AutoReplyDatabase INSTANCE = null;

    public AutoReplyDatabase() {}

    public abstract AutoReplyDao getAutoReplyDao();
}
