/*
 * Implements the Room database for the single `ServiceSettingEntity` table, which has the four
 * columns `id`, `service`, `identifier` and `data`. `createOpenHelper` wraps a `RoomOpenHelper`
 * delegate that creates, drops, opens and validates this schema in a SQLite helper from the
 * configured factory. `onOpen` records the database and initialises invalidation tracking before
 * it calls the registered callbacks. Clearing and invalidation tracking both cover only this
 * table.
 */
package com.evbetro.bllocjavatree.data.databases.servicessettings

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import androidx.room.migration.AutoMigrationSpec

import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper

import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase

import java.util.Collections

public class ServiceSettingsDatabase_Impl : ServiceSettingsDatabase() {
  public override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
    // The 0 passed to the delegate is the schema version that `RoomOpenHelper` compares with the
    // stored version when it chooses between create, migrate and open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(0) {
      public override fun createAllTables(db: SupportDatabase) {
        // Must stay in step with the columns declared in `onValidateSchema`, otherwise validation
        // fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceSettingEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service` TEXT, `identifier` TEXT, `data` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash that later opens compare against the hash passed to
        // `RoomOpenHelper`.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd26b175c8cc91f1304c9a237e58ba1a')")
      }

      public override fun dropAllTables(db: SupportDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ServiceSettingEntity`")
        if (mCallbacks != null) {
          for (_callback in mCallbacks) {
            // registered callbacks take no action here
          }
        }
      }

      public override fun onCreate(db: SupportDatabase) {
        if (mCallbacks != null) {
          for (_callback in mCallbacks) {
            // registered callbacks take no action here
          }
        }
      }

      public override fun onOpen(db: SupportDatabase) {
        // Stored first so the invalidation tracker and the callbacks operate on this open
        // database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback in mCallbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportDatabase) {
        // Runs before migrations and drops Room's FTS content sync triggers.
        dropFtsSyncTriggers(db)
      }

      // The map capacity of 4 matches the four columns; only `id` is not null and the primary key
      // (position 1), and the other three are nullable TEXT. Any mismatch against the schema read
      // from disk returns a failure listing the expected and found tables.
      public override fun onValidateSchema(db: SupportDatabase): RoomOpenHelper.ValidationResult {
        val _columnsServiceSettingEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsServiceSettingEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsServiceSettingEntity.put("service", TableInfo.Column("service", "TEXT", false, 0, null, 1))
        _columnsServiceSettingEntity.put("identifier", TableInfo.Column("identifier", "TEXT", false, 0, null, 1))
        _columnsServiceSettingEntity.put("data", TableInfo.Column("data", "TEXT", false, 0, null, 1))
        val _foreignKeysServiceSettingEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesServiceSettingEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoServiceSettingEntity: TableInfo = TableInfo("ServiceSettingEntity", _columnsServiceSettingEntity, _foreignKeysServiceSettingEntity, _indicesServiceSettingEntity)
        val _existingServiceSettingEntity: TableInfo = TableInfo.read(db, "ServiceSettingEntity")
        if (_infoServiceSettingEntity != _existingServiceSettingEntity) {
          return RoomOpenHelper.ValidationResult(false, "ServiceSettingEntity(com.evbetro.bllocjavatree.data.databases.servicessettings.ServiceSettingEntity).\n"
                  + " Expected:\n" + _infoServiceSettingEntity + "\n" + " Found:\n" + _existingServiceSettingEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "fd26b175c8cc91f1304c9a237e58ba1a", "5002eb16ee066c1c58b7f2acef02ed92")
    // The database name comes from `config`; a null name yields an in-memory database.
    val _sqliteConfig: OpenHelper.Configuration = OpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: OpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // Deletes all rows while keeping the table; AUTOINCREMENT ids do not restart because
    // `sqlite_sequence` is kept.
    openHelper.writableDatabase.execSQL("DELETE FROM `ServiceSettingEntity`")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Observers are notified only for changes to `ServiceSettingEntity`; there are no shadow
    // tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ServiceSettingEntity")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // An empty list means `ServiceSettingDao` needs no type converters from the builder.
    _typeConvertersMap.put(ServiceSettingDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations exist, so version changes depend on migrations supplied in the
   * configuration.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<androidx.room.migration.Migration> {
    val _autoMigrations: MutableList<androidx.room.migration.Migration> = ArrayList<androidx.room.migration.Migration>()
    return _autoMigrations
  }
}
