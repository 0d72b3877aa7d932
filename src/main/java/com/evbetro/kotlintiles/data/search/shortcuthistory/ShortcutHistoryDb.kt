/*
 * Declares a Room database that exposes one accessor returning a ShortcutHistoryDao instance.
 */
package com.evbetro.kotlintiles.data.search.shortcuthistory

import androidx.room.RoomDatabase
import app.shortcut.history.ShortcutHistoryDao

abstract class ShortcutHistoryDb : RoomDatabase() {

    abstract fun shortcutHistoryDao(): ShortcutHistoryDao
}
