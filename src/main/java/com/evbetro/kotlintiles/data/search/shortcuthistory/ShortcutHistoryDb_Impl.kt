/*
 * Implements ShortcutHistoryDb as a version-1 Room database holding one table, shortcut_history,
 * whose rows pair a shortcutId with a packageName under an auto-assigned rowId. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates and drops the table and checks its shape on disk.
 * On open, the delegate records the database and starts change tracking before running registered
 * callbacks. clearAllTables deletes every row and compacts the file, and shortcutHistoryDao hands
 * out one DAO created on first use.
 */
package com.evbetro.kotlintiles.data.search.shortcuthistory

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.shortcut.history.ShortcutHistoryDao
import app.shortcut.history.ShortcutHistoryDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ShortcutHistoryDb_Impl : ShortcutHistoryDb() {
  /**
   * Marked volatile so a DAO assigned inside the lock is visible, fully constructed, to callers
   * taking the unlocked path.
   */
  @Volatile
  @JvmField
  public var _shortcutHistoryDao: ShortcutHistoryDao_Impl? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 1 is passed to the delegate; since getAutoMigrations returns nothing, no automatic
    // migration steps exist for this schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        // shortcutId and packageName are both NOT NULL, while a null rowId on insert lets SQLite
        // pick the next row id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shortcut_history` (`rowId` INTEGER, `shortcutId` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`rowId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored identity hash and the first hash argument to RoomOpenHelper below must stay
        // identical.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47410265ed6a408919335cad55a9642b')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `shortcut_history`")
        val _callbacks: List<RoomDatabase.Callback>? = this@ShortcutHistoryDb_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks: List<RoomDatabase.Callback>? = this@ShortcutHistoryDb_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        // The open database is saved on the instance, then the tracker is set up on it, then
        // callbacks run.
        this@ShortcutHistoryDb_Impl.mDatabase = db
        this@ShortcutHistoryDb_Impl.internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@ShortcutHistoryDb_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Expected layout: three columns, with rowId as nullable primary key position 1 and the
        // two text columns required and outside the key; no foreign keys or indices.
        val _columnsShortcutHistory: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsShortcutHistory.put("rowId", TableInfo.Column("rowId", "INTEGER", false, 1, null,
            1))
        _columnsShortcutHistory.put("shortcutId", TableInfo.Column("shortcutId", "TEXT", true, 0, null,
            1))
        _columnsShortcutHistory.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0,
            null, 1))
        val _foreignKeysShortcutHistory: Set<TableInfo.ForeignKey> = HashSet(0)
        val _indicesShortcutHistory: Set<TableInfo.Index> = HashSet(0)
        val _infoShortcutHistory: TableInfo = TableInfo("shortcut_history", _columnsShortcutHistory,
            _foreignKeysShortcutHistory, _indicesShortcutHistory)
        val _existingShortcutHistory: TableInfo = TableInfo.read(db, "shortcut_history")
        // If the disk table differs in any column, key, foreign key or index, validation fails and
        // the message shows expected and found layouts.
        if (!_infoShortcutHistory.equals(_existingShortcutHistory)) {
          return RoomOpenHelper.ValidationResult(false,
              "shortcut_history(com.evbetro.kotlintiles.data.search.shortcuthistory.ShortcutHistoryEntity).\n Expected:\n" +
              _infoShortcutHistory + "\n Found:\n" + _existingShortcutHistory)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "47410265ed6a408919335cad55a9642b", "237520b7841163e13a8f4cbaf9e6168e")
    // The helper uses the configured name and factory, with no-backup storage and data-loss
    // recovery both off.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
        config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "shortcut_history")
  }

  public override fun clearAllTables(): Unit {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `shortcut_history`")
      super.setTransactionSuccessful()
    } finally {
      // Without setTransactionSuccessful having run, this rolls the delete back.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // A nested call leaves inTransaction true after endTransaction, which skips VACUUM because
      // SQLite forbids it inside a transaction.
      if (!_db.inTransaction()) _db.execSQL("VACUUM")
    }
  }

  public override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
  ): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecs
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ShortcutHistoryDao::class.java, emptyList())
    return _typeConvertersMap
  }

  // Creates the DAO once, guarded by double-checked locking.
  public override fun shortcutHistoryDao(): ShortcutHistoryDao {
    // Fast path: a single volatile read returns the existing DAO without taking the lock.
    val _dao: ShortcutHistoryDao_Impl? = _shortcutHistoryDao
    if (_dao != null) {
      return _dao
    }
    synchronized(this) {
      if (_shortcutHistoryDao == null) {
        _shortcutHistoryDao = ShortcutHistoryDao_Impl(this)
      }
      return _shortcutHistoryDao!!
    }
  }
}
