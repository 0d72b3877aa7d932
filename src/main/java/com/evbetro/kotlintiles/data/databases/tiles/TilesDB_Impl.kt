/*
 * Implements TilesDB on top of Room's runtime: it creates the eight tables on a fresh database,
 * checks an existing one against the expected column layout on open, hands Room its migrations and
 * specs, and lazily builds one instance of each DAO. createOpenHelper wires a RoomOpenHelper
 * delegate whose callbacks run in Room's open sequence (create or migrate, validate, then open),
 * and the hash passed there must match the row written to room_master_table. The table lists in
 * the invalidation tracker, dropAllTables and clearAllTables name the same eight tables and must
 * change together with the CREATE statements.
 */
package com.evbetro.kotlintiles.data.databases.tiles

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.DatabaseConfiguration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.drawer.query.DrawerTileDaoImpl
import app.drawer.query.IconDao
import drawers.SpecMigration
import drawers.Migration7To9
import drawers.Migration9To10
import java.util.Collections
import app.usage.UsageDaoImpl
import app.usage.UsageDao

public class TilesDB_Impl : TilesDB() {
  /**
   * Volatile so the unlocked null check in tilesDao sees an instance fully published by another
   * thread.
   */
  @Volatile
  private var _cachedTilesDao: DrawerTileDaoImpl? = null

  /**
   * Same caching scheme as _cachedTilesDao, read by usageDao.
   */
  @Volatile
  private var _cachedUsageDao: UsageDaoImpl? = null

  /**
   * Lists every table whose writes notify observers of queries on it; the empty maps mean no FTS
   * shadow tables and no views are tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tiles", "drawers", "usage_stats", "usage_limit", "overall_daily_usage", "notified_packages", "additional_reminder_entity", "usage_daily_insert_checker")
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 12 must match TilesDB; RoomOpenHelper compares it with the file's stored version to
    // choose between create, migrate or a plain open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(12) {
      // Runs only on a database with no tables yet, or after dropAllTables; IF NOT EXISTS makes a
      // repeat harmless. Types and nullability here must match onValidateSchema exactly, or
      // validation fails right after creation.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `tiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `drawerId` INTEGER, `label` TEXT NOT NULL, `expanded` INTEGER NOT NULL, `order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `style` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `userHandle` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `componentName` TEXT, `intentUri` TEXT, `isNew` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `drawers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `label` TEXT NOT NULL, `order` INTEGER, `open` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `animatedIcon` INTEGER NOT NULL, `orderAlphabetically` INTEGER NOT NULL)")
        // The composite key allows one row per package per timestamp; a raw insert that omits
        // dateTimeStamp stores -1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `usage_stats` (`packageName` TEXT NOT NULL, `dailyUsageAsMillis` INTEGER, `dateTimeStamp` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`packageName`, `dateTimeStamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `usage_limit` (`packageName` TEXT NOT NULL, `limit` INTEGER NOT NULL, PRIMARY KEY(`packageName`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `overall_daily_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dailyUsage` INTEGER NOT NULL, `date` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `notified_packages` (`packageName` TEXT NOT NULL, `notifyCount` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`packageName`, `date`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `additional_reminder_entity` (`packageName` TEXT NOT NULL, `fromTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `usage_daily_insert_checker` (`dayTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`dayTimeStamp`))")
        // Room keeps the schema's identity hash in a single row with id 42 and on later opens
        // compares it with the hash given to the delegate.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b54035819db32d10915c7f08002b0759')")
      }

      // Called when Room falls back to destructive migration; tables are dropped before callbacks
      // hear of it, and Room then recreates them with createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `tiles`")
        db.execSQL("DROP TABLE IF EXISTS `drawers`")
        db.execSQL("DROP TABLE IF EXISTS `usage_stats`")
        db.execSQL("DROP TABLE IF EXISTS `usage_limit`")
        db.execSQL("DROP TABLE IF EXISTS `overall_daily_usage`")
        db.execSQL("DROP TABLE IF EXISTS `notified_packages`")
        db.execSQL("DROP TABLE IF EXISTS `additional_reminder_entity`")
        db.execSQL("DROP TABLE IF EXISTS `usage_daily_insert_checker`")
        // mCallbacks holds callbacks added through the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a brand new file, so callbacks see the finished schema.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      // mDatabase is set first, then the invalidation tracker is initialised on the same handle so
      // observers of the tracked tables start receiving changes before callbacks run.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      // Room's FTS sync triggers are dropped before migration steps alter tables; no table in this
      // schema is FTS.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the open file one table at a time and returns at the first mismatch, so only one
      // table is reported per failure; RoomOpenHelper rejects the database when the result is
      // invalid.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTiles: MutableMap<String, TableInfo.Column> = HashMap(13)
        // TableInfo.Column takes name, SQL type, not-null flag, position in the primary key (0
        // means not in it) and default value; id is the sole key column and is nullable because
        // its CREATE statement has no NOT NULL.
        _columnsTiles.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("drawerId", TableInfo.Column("drawerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("expanded", TableInfo.Column("expanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("style", TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("locked", TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("userHandle", TableInfo.Column("userHandle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("componentName", TableInfo.Column("componentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("intentUri", TableInfo.Column("intentUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTiles.put("isNew", TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTiles: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTiles: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoTiles: TableInfo = TableInfo("tiles", _columnsTiles, _foreignKeysTiles, _indicesTiles)
        // TableInfo.read reads the live table's schema so both descriptions compare field by
        // field, including foreign keys and indices, which are empty for every table here.
        val _existingTiles: TableInfo = TableInfo.read(db, "tiles")
        if (!_infoTiles.equals(_existingTiles)) {
          // The message names the table and its entity class, then shows the expected and found
          // layouts so the differing column can be spotted.
          return RoomOpenHelper.ValidationResult(false, """
              |tiles(com.evbetro.kotlintiles.data.databases.tiles.TileEntity).
              | Expected:
              |""".trimMargin() + _infoTiles + """
              |
              | Found:
              |""".trimMargin() + _existingTiles)
        }
        // In drawers, order is the only nullable column besides id, so a file where order was
        // created NOT NULL fails here.
        val _columnsDrawers: MutableMap<String, TableInfo.Column> = HashMap(7)
        _columnsDrawers.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDrawers.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDrawers.put("order", TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDrawers.put("open", TableInfo.Column("open", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDrawers.put("locked", TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDrawers.put("animatedIcon", TableInfo.Column("animatedIcon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDrawers.put("orderAlphabetically", TableInfo.Column("orderAlphabetically", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDrawers: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDrawers: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoDrawers: TableInfo = TableInfo("drawers", _columnsDrawers, _foreignKeysDrawers, _indicesDrawers)
        val _existingDrawers: TableInfo = TableInfo.read(db, "drawers")
        if (!_infoDrawers.equals(_existingDrawers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |drawers(com.evbetro.kotlintiles.data.databases.tiles.DrawerEntity).
              | Expected:
              |""".trimMargin() + _infoDrawers + """
              |
              | Found:
              |""".trimMargin() + _existingDrawers)
        }
        // usage_stats has a two-part key, packageName at position 1 and dateTimeStamp at 2; the
        // expected default "-1" means a table created without DEFAULT -1 fails even if all types
        // match.
        val _columnsUsageStats: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsUsageStats.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageStats.put("dailyUsageAsMillis", TableInfo.Column("dailyUsageAsMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageStats.put("dateTimeStamp", TableInfo.Column("dateTimeStamp", "INTEGER", true, 2, "-1", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsageStats: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUsageStats: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoUsageStats: TableInfo = TableInfo("usage_stats", _columnsUsageStats, _foreignKeysUsageStats, _indicesUsageStats)
        val _existingUsageStats: TableInfo = TableInfo.read(db, "usage_stats")
        if (!_infoUsageStats.equals(_existingUsageStats)) {
          return RoomOpenHelper.ValidationResult(false, """
              |usage_stats(com.evbetro.kotlintiles.data.databases.tiles.usage.UsageStatEntity).
              | Expected:
              |""".trimMargin() + _infoUsageStats + """
              |
              | Found:
              |""".trimMargin() + _existingUsageStats)
        }
        // usage_limit keys on packageName alone, so each package holds at most one limit row.
        val _columnsUsageLimit: MutableMap<String, TableInfo.Column> = HashMap(2)
        _columnsUsageLimit.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageLimit.put("limit", TableInfo.Column("limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsageLimit: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUsageLimit: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoUsageLimit: TableInfo = TableInfo("usage_limit", _columnsUsageLimit, _foreignKeysUsageLimit, _indicesUsageLimit)
        val _existingUsageLimit: TableInfo = TableInfo.read(db, "usage_limit")
        if (!_infoUsageLimit.equals(_existingUsageLimit)) {
          return RoomOpenHelper.ValidationResult(false, """
              |usage_limit(com.evbetro.kotlintiles.data.databases.tiles.usage.UsageLimitEntity).
              | Expected:
              |""".trimMargin() + _infoUsageLimit + """
              |
              | Found:
              |""".trimMargin() + _existingUsageLimit)
        }
        // overall_daily_usage uses an autoincrement id, so nothing in the schema stops two rows
        // sharing a date.
        val _columnsOverallDailyUsage: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsOverallDailyUsage.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOverallDailyUsage.put("dailyUsage", TableInfo.Column("dailyUsage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOverallDailyUsage.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOverallDailyUsage: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesOverallDailyUsage: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoOverallDailyUsage: TableInfo = TableInfo("overall_daily_usage", _columnsOverallDailyUsage, _foreignKeysOverallDailyUsage, _indicesOverallDailyUsage)
        val _existingOverallDailyUsage: TableInfo = TableInfo.read(db, "overall_daily_usage")
        if (!_infoOverallDailyUsage.equals(_existingOverallDailyUsage)) {
          return RoomOpenHelper.ValidationResult(false, """
              |overall_daily_usage(com.evbetro.kotlintiles.data.databases.tiles.usage.OverallDailyUsageEntity).
              | Expected:
              |""".trimMargin() + _infoOverallDailyUsage + """
              |
              | Found:
              |""".trimMargin() + _existingOverallDailyUsage)
        }
        // notified_packages keys on (packageName, date), allowing one count row per package per
        // date.
        val _columnsNotifiedPackages: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsNotifiedPackages.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifiedPackages.put("notifyCount", TableInfo.Column("notifyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifiedPackages.put("date", TableInfo.Column("date", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotifiedPackages: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesNotifiedPackages: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoNotifiedPackages: TableInfo = TableInfo("notified_packages", _columnsNotifiedPackages, _foreignKeysNotifiedPackages, _indicesNotifiedPackages)
        val _existingNotifiedPackages: TableInfo = TableInfo.read(db, "notified_packages")
        if (!_infoNotifiedPackages.equals(_existingNotifiedPackages)) {
          return RoomOpenHelper.ValidationResult(false, """
              |notified_packages(com.evbetro.kotlintiles.data.databases.tiles.usage.NotifiedPackage).
              | Expected:
              |""".trimMargin() + _infoNotifiedPackages + """
              |
              | Found:
              |""".trimMargin() + _existingNotifiedPackages)
        }
        // additional_reminder_entity keeps at most one row per package.
        val _columnsAdditionalReminderEntity: MutableMap<String, TableInfo.Column> = HashMap(2)
        _columnsAdditionalReminderEntity.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalReminderEntity.put("fromTime", TableInfo.Column("fromTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdditionalReminderEntity: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesAdditionalReminderEntity: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoAdditionalReminderEntity: TableInfo = TableInfo("additional_reminder_entity", _columnsAdditionalReminderEntity, _foreignKeysAdditionalReminderEntity, _indicesAdditionalReminderEntity)
        val _existingAdditionalReminderEntity: TableInfo = TableInfo.read(db, "additional_reminder_entity")
        if (!_infoAdditionalReminderEntity.equals(_existingAdditionalReminderEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |additional_reminder_entity(com.evbetro.kotlintiles.data.databases.tiles.usage.AdditionalReminderEntity).
              | Expected:
              |""".trimMargin() + _infoAdditionalReminderEntity + """
              |
              | Found:
              |""".trimMargin() + _existingAdditionalReminderEntity)
        }
        // usage_daily_insert_checker has a single key column, so each dayTimeStamp appears at most
        // once.
        val _columnsUsageDailyInsertChecker: MutableMap<String, TableInfo.Column> = HashMap(1)
        _columnsUsageDailyInsertChecker.put("dayTimeStamp", TableInfo.Column("dayTimeStamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsageDailyInsertChecker: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUsageDailyInsertChecker: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoUsageDailyInsertChecker: TableInfo = TableInfo("usage_daily_insert_checker", _columnsUsageDailyInsertChecker, _foreignKeysUsageDailyInsertChecker, _indicesUsageDailyInsertChecker)
        val _existingUsageDailyInsertChecker: TableInfo = TableInfo.read(db, "usage_daily_insert_checker")
        if (!_infoUsageDailyInsertChecker.equals(_existingUsageDailyInsertChecker)) {
          return RoomOpenHelper.ValidationResult(false, """
              |usage_daily_insert_checker(com.evbetro.kotlintiles.data.databases.tiles.usage.UsageDailyRecordInsertChecker).
              | Expected:
              |""".trimMargin() + _infoUsageDailyInsertChecker + """
              |
              | Found:
              |""".trimMargin() + _existingUsageDailyInsertChecker)
        }
        // Reached only when all eight tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b54035819db32d10915c7f08002b0759", "4099fa5088856ac35791c6287563e851")
    // The helper gets the builder's context and file name plus this callback; the factory from the
    // configuration decides the SQLite implementation behind it.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Room merges these with builder migrations and chains them by start and end version when
   * upgrading; a file at version 7 reaches 10 through the first two entries.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration7To9(7, 9))
    _autoMigrations.add(Migration9To10(9, 10))
    // autoMigrationSpecs is keyed by spec class and built from the classes returned by
    // getRequiredAutoMigrationSpecs, so both methods must name the same class.
    _autoMigrations.add(SpecMigration(autoMigrationSpecs.get(TilesDB.TilesAutoMigrationSpec::class.java)))
    return _autoMigrations
  }

  /**
   * Room needs an instance of each class listed here before the database can be built.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    _autoMigrationSpecs.add(TilesDB.TilesAutoMigrationSpec::class.java)
    return _autoMigrationSpecs
  }

  /**
   * Neither DAO declares type converters, so each maps to an empty list.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(IconDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UsageDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Deletes every row but keeps the tables, inside one transaction so a failure leaves no table
   * half cleared; room_master_table is not in the list and keeps its hash.
   */
  public override fun clearAllTables() {
    runInTransaction {
      val db = openHelper.writableDatabase
      for (table in listOf("tiles", "drawers", "usage_stats", "usage_limit", "overall_daily_usage", "notified_packages", "additional_reminder_entity", "usage_daily_insert_checker")) {
        db.execSQL("DELETE FROM `$table`")
      }
    }
  }

  /**
   * Double-checked locking: the fast path returns the cached DAO without locking, and the recheck
   * inside synchronized stops two threads that both saw null from building two; thread A builds it
   * in the lock, thread B enters next and finds it set.
   */
  public override fun tilesDao(): IconDao = if (_cachedTilesDao != null) {
    _cachedTilesDao!!
  } else {
    synchronized(this) {
      if (_cachedTilesDao == null) {
        _cachedTilesDao = DrawerTileDaoImpl(this)
      }
      _cachedTilesDao!!
  }
  }

  /**
   * Same double-checked scheme as tilesDao, with its own field but the same lock on this database
   * object.
   */
  public override fun usageDao(): UsageDao = if (_cachedUsageDao != null) {
    _cachedUsageDao!!
  } else {
    synchronized(this) {
      if (_cachedUsageDao == null) {
        _cachedUsageDao = UsageDaoImpl(this)
      }
      _cachedUsageDao!!
  }
  }
}
