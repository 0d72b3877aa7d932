package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import h2.p_2;

abstract class NotificationsDatabase extends p_2 {

    /**
     * Static and non-final; this class never assigns it.
     */
    public static NotificationsDatabase instance;

    public NotificationsDatabase() {}

    /**
     * The concrete subclass supplies the DAO instance.
     */
    public abstract NotificationsDao notificationsDao();

}
