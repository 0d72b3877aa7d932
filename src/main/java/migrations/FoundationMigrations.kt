package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// FoundationDatabase's schema steps, 1 to 10. Each adds what the entities gained in that version,
// with the defaults FoundationDatabase_Impl validates.

/** Weather gains the current humidity. */
class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `weather` ADD COLUMN `current_humidity` REAL NOT NULL DEFAULT 0.0")
    }
}

/** Weather gains the current wind speed. */
class Migration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `weather` ADD COLUMN `current_windSpeed` REAL NOT NULL DEFAULT 0.0")
    }
}

/** Cards get a label the user can rename. */
class Migration3To4(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `widgets` ADD COLUMN `label` TEXT NOT NULL DEFAULT ''")
    }
}

/** Cards can be collapsed and resized. */
class Migration4To5(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `widgets` ADD COLUMN `expanded` INTEGER NOT NULL DEFAULT 1")
        db.execSQL("ALTER TABLE `widgets` ADD COLUMN `height` INTEGER NOT NULL DEFAULT 0")
    }
}

/** Converters keep their chosen input and output units. */
class ConverterMigrationSpec : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `converters` ADD COLUMN `inputUnit` TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE `converters` ADD COLUMN `outputUnit` TEXT NOT NULL DEFAULT ''")
    }
}

/** Currency quotes for the converter are stored. */
class Migration6To7(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `currency_quotes` (`code` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`code`))")
    }
}

/** Cards can be pinned above the tiles, with their own order and height there. */
class Migration7To8(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `widgets` ADD COLUMN `pinnedOrder` INTEGER NOT NULL DEFAULT -1")
        db.execSQL("ALTER TABLE `widgets` ADD COLUMN `pinnedWidgetHeight` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `widgets` ADD COLUMN `pinned` INTEGER NOT NULL DEFAULT 0")
    }
}

/** The card list is read in order. */
class Migration8To9(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_widgets_order` ON `widgets` (`order`)")
    }
}

/** Notes move into FoundationDatabase. */
class NoteMigrationSpec : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `content` TEXT, `updatedAt` INTEGER, `createdAt` INTEGER)")
    }
}
