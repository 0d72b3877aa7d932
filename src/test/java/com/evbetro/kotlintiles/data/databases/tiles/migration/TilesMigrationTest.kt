/*
 * Builds a tiles table at schema version 6 by hand, puts one row in it and runs MIGRATION_6_7
 * directly on that database. It then checks that the row keeps its label and gains an isNew column
 * with value 0.
 */
package com.evbetro.kotlintiles.data.databases.tiles.migration

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TilesMigrationTest {

    @Test
    fun migration6To7KeepsTilesAndAddsIsNew() {
        // The helper is opened at version 6. onCreate runs only when the database file is new and
        // writes the version 6 table; onUpgrade has nothing to do.
        val callback = object : SupportSQLiteOpenHelper.Callback(6) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE `tiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `drawerId` INTEGER, `label` TEXT NOT NULL, `expanded` INTEGER NOT NULL, `order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `style` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `userHandle` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `componentName` TEXT, `intentUri` TEXT)")
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration(RuntimeEnvironment.getApplication(), "tiles.db", callback, false, false))
        val db = helper.writableDatabase
        // order is quoted because it is an SQL keyword; drawerId and intentUri are left null.
        db.execSQL("INSERT INTO tiles (label, expanded, `order`, type, style, locked, userHandle, packageName, componentName) VALUES (?, 0, 0, 0, 0, 0, 0, ?, ?)",
            arrayOf<Any>("Maps", "org.example.maps", "org.example.maps/.Main"))

        MIGRATION_6_7.migrate(db)

        // If the migration dropped the row, moveToFirst would return false and the reads would
        // throw.
        db.query("SELECT label, isNew FROM tiles").use { cursor ->
            cursor.moveToFirst()
            assertEquals("Maps", cursor.getString(0))
            assertEquals(0, cursor.getInt(1))
        }
        helper.close()
    }
}
