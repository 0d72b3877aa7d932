/*
 * Declares the Room database as an abstract class with five abstract accessors, each returning one
 * DAO type; TreeDB_Impl supplies their implementations.
 */
package com.evbetro.tree.data.local

import androidx.room.RoomDatabase
import app.conversation2.PageDao
import app.conversation2.SourceDao
import app.conversation2.TagDao
import app.conversation2.TextDao
import app.conversation2.ThreadStore

abstract class TreeDB : RoomDatabase() {
    abstract fun threadDao(): PageDao

    abstract fun messageDao(): TextDao

    abstract fun tagDao(): TagDao

    abstract fun personDao(): SourceDao

    abstract fun conversationDao(): ThreadStore
}
