/*
 * Room database for auto replies; INSTANCE holds the shared copy, which AutoResponderRepository or
 * DeleteAutoReplyTask builds on first need.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import androidx.room.RoomDatabase;

public abstract class AutoReplyDatabase extends RoomDatabase {
    public static AutoReplyDatabase INSTANCE = null;

    public AutoReplyDatabase() {}

    public abstract AutoReplyDao getAutoReplyDao();
}
