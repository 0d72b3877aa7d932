/*
 * Declares an abstract Room database subclass with no DAO accessors, only a no-argument
 * constructor.
 */
package com.evbetro.bllocjavatree.data.databases.servicessettings;

import androidx.room.RoomDatabase;

public abstract class ServiceSettingsDatabase extends RoomDatabase {

    public ServiceSettingsDatabase() {}

}
