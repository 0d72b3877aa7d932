/*
 * Implements SearchQueryDb as a version-1 Room database with one table, search_queries, keyed by
 * rowId and holding a non-null query text. createOpenHelper supplies a delegate that creates,
 * drops, validates and opens that schema, and passes it to the configured SQLite helper factory.
 * Opening stores the database and starts an invalidation tracker for search_queries.
 * clearAllTables empties the table off the main thread, and searchQueryDao lazily builds one
 * shared DAO.
 */
package com.evbetro.kotlintiles.data.search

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
import app.search.SearchQueryDao
import app.search.SearchQueryDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SearchQueryDb_Impl : SearchQueryDb() {
  @Volatile
  @JvmField
  public var _searchQueryDao: SearchQueryDao_Impl? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The two hash strings at the end let RoomOpenHelper compare the expected schema identity with
    // the one stored in the file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        // rowId is an INTEGER primary key, so SQLite treats it as the row id and assigns one when
        // a row is inserted with null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_queries` (`rowId` INTEGER, `query` TEXT NOT NULL, PRIMARY KEY(`rowId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first hash passed to RoomOpenHelper, or an existing file is
        // rejected on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '673fccb73193f656e6c1fc49f0abade8')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `search_queries`")
        // mCallbacks is null when no callbacks were registered; otherwise each one hears of the
        // drop.
        val _callbacks: List<RoomDatabase.Callback>? = this@SearchQueryDb_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks: List<RoomDatabase.Callback>? = this@SearchQueryDb_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        // Stores the database before the tracker is initialised, and callbacks run last so they
        // see a set-up instance.
        this@SearchQueryDb_Impl.mDatabase = db
        this@SearchQueryDb_Impl.internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@SearchQueryDb_Impl.mCallbacks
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
        // Column arguments are name, type, not-null flag, primary key position, default and
        // origin, so rowId is nullable key column 1 and query is a required non-key column.
        val _columnsSearchQueries: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsSearchQueries.put("rowId", TableInfo.Column("rowId", "INTEGER", false, 1, null,
            1))
        _columnsSearchQueries.put("query", TableInfo.Column("query", "TEXT", true, 0, null, 1))
        val _foreignKeysSearchQueries: Set<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSearchQueries: Set<TableInfo.Index> = HashSet(0)
        val _infoSearchQueries: TableInfo = TableInfo("search_queries", _columnsSearchQueries,
            _foreignKeysSearchQueries, _indicesSearchQueries)
        // Any mismatch with the table on disk, such as query lacking NOT NULL, fails validation
        // with both descriptions in the message.
        val _existingSearchQueries: TableInfo = TableInfo.read(db, "search_queries")
        if (!_infoSearchQueries.equals(_existingSearchQueries)) {
          return RoomOpenHelper.ValidationResult(false,
              "search_queries(com.evbetro.kotlintiles.data.search.SearchQueryEntity).\n Expected:\n" +
              _infoSearchQueries + "\n Found:\n" + _existingSearchQueries)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "673fccb73193f656e6c1fc49f0abade8", "33ba9862e68b4ec3a179e3d9d47efc4c")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
        config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_queries")
  }

  public override fun clearAllTables(): Unit {
    // Throws on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `search_queries`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even if the delete throws, so a failed delete rolls back rather than leaving the
      // transaction open.
      super.endTransaction()
      // Checkpoints the WAL fully; the cursor is closed at once because its rows are unused.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer one.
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
    _typeConvertersMap.put(SearchQueryDao::class.java, emptyList())
    return _typeConvertersMap
  }

  // Creates the DAO once, guarded by double-checked locking.
  public override fun searchQueryDao(): SearchQueryDao {
    val _dao: SearchQueryDao_Impl? = _searchQueryDao
    if (_dao != null) {
      return _dao
    }
    synchronized(this) {
      // Checked again under the lock, since another thread may have built the DAO after the
      // unlocked read.
      if (_searchQueryDao == null) {
        _searchQueryDao = SearchQueryDao_Impl(this)
      }
      return _searchQueryDao!!
    }
  }
}
