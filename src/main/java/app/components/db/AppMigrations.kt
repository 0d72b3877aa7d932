/*
 * Holds the Room schema migrations for the app_component table; each one adds a single non-null
 * integer column whose existing rows get 0.
 */
package app.components.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppMigrations {

    /**
     * Versions chain in order: 1 to 2 adds hidden, and 2 to 3 adds isNew.
     */
    val MIGRATION_1_2 = AppMigration1To2()
    val MIGRATION_2_3 = AppMigration2To3()

    class AppMigration1To2() : Migration(1, 2) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE app_component "
                + "ADD COLUMN `hidden` INTEGER DEFAULT 0 NOT NULL")
        }

    }

    class AppMigration2To3() : Migration(2, 3) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE app_component "
                + "ADD COLUMN isNew INTEGER DEFAULT 0 NOT NULL")
        }

    }

}
