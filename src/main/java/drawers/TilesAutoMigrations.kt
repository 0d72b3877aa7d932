package drawers

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// TilesDB's auto migrations. The tree keeps no schema history, so each step creates the usage tables of the
// current schema (TilesDB_Impl.createAllTables) that it brings in; existing tables are kept as they are.

class Migration7To9(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `usage_stats` (`packageName` TEXT NOT NULL, `dailyUsageAsMillis` INTEGER, `dateTimeStamp` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`packageName`, `dateTimeStamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `usage_limit` (`packageName` TEXT NOT NULL, `limit` INTEGER NOT NULL, PRIMARY KEY(`packageName`))")
    }
}

class Migration9To10(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `overall_daily_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dailyUsage` INTEGER NOT NULL, `date` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `notified_packages` (`packageName` TEXT NOT NULL, `notifyCount` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`packageName`, `date`))")
    }
}

/** 11 to 12, with the spec TilesDB declares for it; its onPostMigrate runs last. */
class SpecMigration(private val callback: AutoMigrationSpec?) : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `additional_reminder_entity` (`packageName` TEXT NOT NULL, `fromTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `usage_daily_insert_checker` (`dayTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`dayTimeStamp`))")
        callback?.onPostMigrate(db)
    }
}
