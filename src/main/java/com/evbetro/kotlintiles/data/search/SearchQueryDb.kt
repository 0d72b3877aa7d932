/*
 * Declares a Room database whose one exposed access point returns a SearchQueryDao.
 */
package com.evbetro.kotlintiles.data.search

import androidx.room.RoomDatabase
import app.search.SearchQueryDao

abstract class SearchQueryDb : RoomDatabase() {

    abstract fun searchQueryDao(): SearchQueryDao
}
