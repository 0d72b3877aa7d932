/*
 * Room database at schema version 9 with one entity, MessageEntity, reached through MessageDao.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [MessageEntity::class],
    version = 9,
    exportSchema = false,
)
public abstract class TreeDatabase : RoomDatabase() {
    public abstract fun getMessageDao(): MessageDao

}
