/*
 * Room database base class that supplies the notifications DAO and keeps a public static instance
 * slot.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import androidx.room.RoomDatabase;

public abstract class NotificationsDatabase extends RoomDatabase {

    public static NotificationsDatabase instance;

    public NotificationsDatabase() {}

    public abstract NotificationsDao notificationsDao();

}
