/*
 * Room database declaration that exposes the conversation DAO; ConversationsRepository builds it
 * once and keeps it in the static instance.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.RoomDatabase;

public abstract class ConversationsDatabase extends RoomDatabase {

    public static ConversationsDatabase instance;

    public ConversationsDatabase() {}

    public abstract ConversationDao getConversationDao();
}
