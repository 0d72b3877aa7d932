/*
 * Binds the abstract AppComponentDB to one SQLite table, app_component, at schema version 3.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates and opens that
 * table, and passes it to the configured factory. Room invokes the delegate when the file is
 * created, migrated or opened. onOpen stores the live database and starts invalidation tracking,
 * which createInvalidationTracker limits to app_component. The DAO is built lazily against this
 * instance.
 */
package com.evbetro.common.data.databases.apps

import components.ComponentDao
import app.components.db.AppComponentDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppComponentDB_Impl : AppComponentDB() {
  /**
   * Built on the first getComponentDao call and reused after that; Kotlin's default lazy is
   * synchronized, so concurrent first calls still share one DAO.
   */
  private val _componentDao: Lazy<ComponentDao> = lazy {
    AppComponentDaoImpl(this@AppComponentDB_Impl)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 3 is the version the repository's steps 1 to 2 and 2 to 3 lead to.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Any column change here must be mirrored in onValidateSchema, or a freshly created file
        // fails validation when it is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_component` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userHandle` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `componentName` TEXT NOT NULL, `label` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `isNew` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash in a fixed row with id 42. It equals the first hash passed to
        // RoomOpenHelper below, so a file created here passes the hash check on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '325cfda479554523cc59521a063256d7')")
      }

      // Drops only app_component and keeps room_master_table, then lets each registered callback
      // react to the destructive migration; a null callback list is skipped.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `app_component`")
        val _callbacks: List<RoomDatabase.Callback>? = this@AppComponentDB_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = this@AppComponentDB_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The field is assigned before the tracker and the callbacks run, so both see it already set.
        this@AppComponentDB_Impl.mDatabase = db
        this@AppComponentDB_Impl.internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@AppComponentDB_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before the migration steps; createAllTables defines no FTS tables for these triggers
      // to belong to.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Must list every column created in createAllTables. Only id has 1 as its first argument and false as
        // its fifth, in line with its primary key having no NOT NULL.
        val _columnsAppComponent: HashMap<String, TableInfo.Column> = hashMapOf(
            "id" to TableInfo.Column("id", "INTEGER", false, 1, null, 1),
            "userHandle" to TableInfo.Column("userHandle", "INTEGER", true, 0, null, 1),
            "packageName" to TableInfo.Column("packageName", "TEXT", true, 0, null, 1),
            "componentName" to TableInfo.Column("componentName", "TEXT", true, 0, null, 1),
            "label" to TableInfo.Column("label", "TEXT", true, 0, null, 1),
            "hidden" to TableInfo.Column("hidden", "INTEGER", true, 0, null, 1),
            "isNew" to TableInfo.Column("isNew", "INTEGER", true, 0, null, 1)
        )
        // Foreign keys and indices are expected to be empty, so an index on the live table would
        // make the comparison fail.
        val _infoAppComponent: TableInfo =
            TableInfo("app_component", _columnsAppComponent, HashSet(0), HashSet(0))
        val _existingAppComponent: TableInfo = TableInfo.read(db, "app_component")
        // The comparison covers name, columns, foreign keys and indices. On a mismatch, the result
        // carries both descriptions for the error message.
        if (!_infoAppComponent.equals(_existingAppComponent)) {
          return RoomOpenHelper.ValidationResult(false, """
              |app_component(com.evbetro.common.data.databases.apps.AppComponentEntity).
              | Expected:
              |""".trimMargin() + _infoAppComponent + """
              |
              | Found:
              |""".trimMargin() + _existingAppComponent)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "325cfda479554523cc59521a063256d7", "e320b8602ddbd6ab694d69abe5d1d1ab")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Only app_component is tracked, with no shadow tables or views, so observers of that table are
   * notified when it is written.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_component")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ComponentDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations or specs exist; upgrades rely on the manual migrations the repository
   * registers.
   */
  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // Deletes the rows inside a transaction but keeps the table. Because of AUTOINCREMENT, SQLite
    // keeps the id counter in sqlite_sequence, so new ids continue after the largest one used.
    runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `app_component`") }
  }

  public override fun getComponentDao(): ComponentDao = _componentDao.value
}
