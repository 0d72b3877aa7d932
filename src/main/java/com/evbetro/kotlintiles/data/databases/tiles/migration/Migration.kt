/*
 * Schema migrations for the tiles table, each adding one column so existing rows keep their data
 * when the database version rises.
 */
package com.evbetro.kotlintiles.data.databases.tiles.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable with a NULL default, so existing rows read back as having no
        // intent URI.
        database.execSQL(
            "ALTER TABLE tiles ADD COLUMN intentUri TEXT DEFAULT NULL"
        )
    }
}

val MIGRATION_6_7 = object : Migration(6, 7) {
    // SQLite allows adding a NOT NULL column only with a non-null default, so the 0 default lets
    // existing rows migrate.
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add the 'isNew' column with default false (0)
        database.execSQL(
            "ALTER TABLE tiles ADD COLUMN isNew INTEGER DEFAULT 0 NOT NULL"
        )
    }
}
