/*
 * Implements the Room database for the single `NotificationEntity` table. `createOpenHelper`
 * builds a `RoomOpenHelper` whose delegate creates, drops, opens and validates the schema at
 * version 5, then hands it to the SQLite helper factory from the configuration. `onOpen` stores
 * the database and starts invalidation tracking before it notifies the registered callbacks.
 * `clearAllTables` and `createInvalidationTracker` both work on that one table. `notificationsDao`
 * lazily builds one `NotificationDao_Impl` per database instance and returns that same instance to
 * every caller.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import androidx.room.migration.AutoMigrationSpec

import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper

import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase

import java.util.Collections

public class NotificationsDatabase_Impl : NotificationsDatabase() {
  @Volatile
  @JvmField
  public var _notificationDao: NotificationDao_Impl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
    // The 5 is the schema version that `RoomOpenHelper` compares with the version on disk to
    // decide between create, migrate and plain open; the two hash strings after the delegate are
    // checked against `room_master_table`.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(5) {
      public override fun createAllTables(db: SupportDatabase) {
        // Column names, types and nullability here must match the map built in `onValidateSchema`,
        // or the next open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` INTEGER, `sender` TEXT, `messagingService` TEXT, `type` TEXT, `textContent` TEXT, `resourceContent` TEXT, `time` INTEGER, `read` INTEGER, `link` TEXT, `media` TEXT, `hasQuotedMessage` INTEGER, `quotedMessageSender` TEXT, `quotedMessageContent` TEXT, `confirmed` INTEGER, `hasMatchingMessageEntity` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash; `INSERT OR REPLACE` keeps a single row if tables are
        // recreated after `dropAllTables`.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7830c92ba183f312f27481d604f718d2')")
      }

      public override fun dropAllTables(db: SupportDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `NotificationEntity`")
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
        // `mDatabase` is assigned before the tracker is initialised and before the callbacks run,
        // so both see the open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback in mCallbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportDatabase) {
        // Drops Room's FTS content sync triggers before any migration runs.
        dropFtsSyncTriggers(db)
      }

      // Builds the expected table description and compares it with the one read from disk; any
      // difference in a column's name, type, not-null flag or key position fails validation, and
      // the message contains both descriptions. For example, `Column("id", "INTEGER", true, 1,
      // null, 1)` means not null, first primary-key column and no default, while every other
      // column has key position 0 and allows null.
      public override fun onValidateSchema(db: SupportDatabase): RoomOpenHelper.ValidationResult {
        val _columnsNotificationEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(16)
        _columnsNotificationEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNotificationEntity.put("conversationId", TableInfo.Column("conversationId", "INTEGER", false, 0, null, 1))
        _columnsNotificationEntity.put("sender", TableInfo.Column("sender", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("messagingService", TableInfo.Column("messagingService", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("textContent", TableInfo.Column("textContent", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("resourceContent", TableInfo.Column("resourceContent", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("time", TableInfo.Column("time", "INTEGER", false, 0, null, 1))
        _columnsNotificationEntity.put("read", TableInfo.Column("read", "INTEGER", false, 0, null, 1))
        _columnsNotificationEntity.put("link", TableInfo.Column("link", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("media", TableInfo.Column("media", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("hasQuotedMessage", TableInfo.Column("hasQuotedMessage", "INTEGER", false, 0, null, 1))
        _columnsNotificationEntity.put("quotedMessageSender", TableInfo.Column("quotedMessageSender", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("quotedMessageContent", TableInfo.Column("quotedMessageContent", "TEXT", false, 0, null, 1))
        _columnsNotificationEntity.put("confirmed", TableInfo.Column("confirmed", "INTEGER", false, 0, null, 1))
        _columnsNotificationEntity.put("hasMatchingMessageEntity", TableInfo.Column("hasMatchingMessageEntity", "INTEGER", false, 0, null, 1))
        val _foreignKeysNotificationEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotificationEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotificationEntity: TableInfo = TableInfo("NotificationEntity", _columnsNotificationEntity, _foreignKeysNotificationEntity, _indicesNotificationEntity)
        val _existingNotificationEntity: TableInfo = TableInfo.read(db, "NotificationEntity")
        if (_infoNotificationEntity != _existingNotificationEntity) {
          return RoomOpenHelper.ValidationResult(false, "NotificationEntity(com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationEntity + "\n" + " Found:\n" + _existingNotificationEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "7830c92ba183f312f27481d604f718d2", "14867f81c307dcca50fe81465921e3c6")
    // A null `config.name` gives an in-memory database, so nothing persists across processes.
    val _sqliteConfig: OpenHelper.Configuration = OpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: OpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // Removes rows but keeps the table; because `id` is AUTOINCREMENT and `sqlite_sequence` is
    // left untouched, new ids continue after the highest id ever used rather than restarting at 1.
    openHelper.writableDatabase.execSQL("DELETE FROM `NotificationEntity`")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only `NotificationEntity` is tracked, with no shadow tables or views, so only observers of
    // this table are notified.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationEntity")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The empty list means this DAO declares no type converters that must be supplied to the
    // builder.
    _typeConvertersMap.put(NotificationsDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The list is always empty, so any change between schema versions must come from migrations
   * passed in the configuration.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<androidx.room.migration.Migration> {
    val _autoMigrations: MutableList<androidx.room.migration.Migration> = ArrayList<androidx.room.migration.Migration>()
    return _autoMigrations
  }

  /**
   * Double-checked creation: the fast path skips the lock once the DAO exists, and the re-check
   * inside the lock makes two racing threads share a single instance.
   */
  public override fun notificationsDao(): NotificationsDao {
    if (_notificationDao != null) {
      return _notificationDao!!
    }
    val dao: NotificationDao_Impl
    synchronized(this) {
      if (_notificationDao == null) {
        _notificationDao = NotificationDao_Impl(this)
      }
      dao = _notificationDao!!
    }
    return dao
  }
}
