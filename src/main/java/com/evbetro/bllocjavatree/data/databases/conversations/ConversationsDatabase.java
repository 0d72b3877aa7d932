package com.evbetro.bllocjavatree.data.databases.conversations;

import persistence.BaseDatabase;

abstract class ConversationsDatabase extends BaseDatabase {

    /**
     * Holds the single database, which the ConversationsRepository constructor assigns once.
     */
    public static ConversationsDatabase instance;

    public ConversationsDatabase() {}

    public abstract ConversationDao getConversationDao();
}
