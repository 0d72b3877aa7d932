package com.evbetro.common.data.databases.apps

import components.ComponentDao
import androidx.room.RoomDatabase

abstract class AppComponentDB : RoomDatabase() {
    abstract fun getComponentDao(): ComponentDao

    // The companion object is also the lock used while building the instance.
    companion object {
        /**
         * Volatile so a database published under the lock is seen without locking.
         */
        @Volatile
        var instance: AppComponentDB? = null
    }
}
