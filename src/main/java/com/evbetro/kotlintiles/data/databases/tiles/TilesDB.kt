/*
 * Declares the Room database for drawers, tiles and usage records: eight entity tables, schema
 * version 12, and the automatic migrations Room may run to reach it. TilesDB_Impl extends this
 * class, creates the tables and supplies the two DAO getters.
 */
package com.evbetro.kotlintiles.data.databases.tiles

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.usage.AdditionalReminderEntity
import app.usage.NotifiedPackage
import app.usage.OverallDailyUsageEntity
import app.usage.UsageDailyRecordInsertChecker
import app.usage.UsageLimitEntity
import app.usage.UsageStatEntity
import app.drawer.query.DrawerEntity
import app.drawer.query.IconDao
import app.drawer.query.TileEntity
import app.usage.UsageDao

@Database(
    entities = [
        TileEntity::class,
        DrawerEntity::class,
        UsageStatEntity::class,
        UsageLimitEntity::class,
        OverallDailyUsageEntity::class,
        NotifiedPackage::class,
        AdditionalReminderEntity::class,
        UsageDailyRecordInsertChecker::class
    ],
    version = 12,
    autoMigrations = [
        AutoMigration(from = 7, to = 9),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 11, to = 12, spec = TilesDB.TilesAutoMigrationSpec::class),
    ],
)
abstract class TilesDB : RoomDatabase() {
    abstract fun tilesDao(): IconDao
    abstract fun usageDao(): UsageDao

    /**
     * Empty spec for the 11 to 12 step; TilesDB_Impl lists it as required and passes the
     * registered instance to SpecMigration.
     */
    class TilesAutoMigrationSpec : AutoMigrationSpec
}
