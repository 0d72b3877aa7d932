/*
 * Builds the Room store for two tables, auto-reply rules and the conversations already answered,
 * at schema version 2. createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite
 * helper factory. The delegate creates the tables on a fresh file and checks their layout against
 * the file on open. Once the database is open, it records the connection and starts the
 * invalidation tracker before user callbacks see it. The tracker watches both tables, the DAO is
 * built once on first request and shared, and clearAllTables empties both tables through the same
 * helper.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class AutoReplyDatabase_Impl : AutoReplyDatabase() {
    // Created on first use, guarded by the database instance
    @Volatile
    @JvmField
    var _autoReplyDao: AutoReplyDaoImpl? = null

    /**
     * The helper returned here becomes the database's openHelper, which clearAllTables later uses
     * for its writable connection.
     */
    override fun createOpenHelper(configuration: androidx.room.DatabaseConfiguration): androidx.sqlite.db.SupportSQLiteOpenHelper {
        // Version 2 is compared with the version stored in the file to decide whether to create
        // the tables, run migrations or open the file as is.
        val _openDelegate: RoomOpenHelper.Delegate = object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db1: androidx.sqlite.db.SupportSQLiteDatabase) {
                // Runs only on a file with no schema yet; each NOT NULL here must match notNull
                // true in onValidateSchema, and id is the only key column there.
                db1.execSQL("CREATE TABLE IF NOT EXISTS `AutoReplyEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `affectedTagId` INTEGER NOT NULL, `activeStart` INTEGER NOT NULL, `activeUntil` INTEGER NOT NULL, `autoReplyMessage` TEXT, `repeatedWeekdays` TEXT)")
                db1.execSQL("CREATE TABLE IF NOT EXISTS `RespondedConversationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoReplyId` INTEGER NOT NULL, `conversationId` INTEGER NOT NULL, `respondedTimestamp` INTEGER NOT NULL)")
                // This table keeps the identity hash that the open helper reads back on later
                // opens.
                db1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps one row, so re-running this overwrites the
                // hash instead of adding a row. This hash must equal the first hash passed to RoomOpenHelper
                // further down.
                db1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d71a9b0518168a90f9fbfdb39f631f0')")
            }

            // Drops only the two entity tables; room_master_table stays, and createAllTables
            // overwrites its single row when the schema is rebuilt.
            override fun dropAllTables(db1: androidx.sqlite.db.SupportSQLiteDatabase) {
                db1.execSQL("DROP TABLE IF EXISTS `AutoReplyEntity`")
                db1.execSQL("DROP TABLE IF EXISTS `RespondedConversationEntity`")
                val _callbacks: List<RoomDatabase.Callback>? = this@AutoReplyDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        // callbacks take no action on this event
                    }
                }
            }

            // Called after createAllTables on a new file.
            override fun onCreate(db1: androidx.sqlite.db.SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = this@AutoReplyDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        // callbacks take no action on this event
                    }
                }
            }

            override fun onOpen(db1: androidx.sqlite.db.SupportSQLiteDatabase) {
                // The connection is saved, then the tracker is initialised on it, before any
                // callback's onOpen receives it.
                this@AutoReplyDatabase_Impl.mDatabase = db1
                this@AutoReplyDatabase_Impl.internalInitInvalidationTracker(db1)
                val _callbacks: List<RoomDatabase.Callback>? = this@AutoReplyDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db1)
                    }
                }
            }

            override fun onPreMigrate(db1: androidx.sqlite.db.SupportSQLiteDatabase) {
                // Removes Room's FTS content sync triggers from the file before any migration step
                // runs.
                androidx.room.util.dropFtsSyncTriggers(db1)
            }

            // Compares the expected layout of each table with the one found in the database
            override fun onValidateSchema(db1: androidx.sqlite.db.SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Each Column gives name, declared type, whether it is NOT NULL, and its position
                // in the primary key, with 0 for columns outside the key; id is position 1 as the
                // sole key.
                val _columnsAutoReplyEntity: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap<String, androidx.room.util.TableInfo.Column>(6)
                _columnsAutoReplyEntity.put("id", androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsAutoReplyEntity.put("affectedTagId", androidx.room.util.TableInfo.Column("affectedTagId", "INTEGER", true, 0, null, 1))
                _columnsAutoReplyEntity.put("activeStart", androidx.room.util.TableInfo.Column("activeStart", "INTEGER", true, 0, null, 1))
                _columnsAutoReplyEntity.put("activeUntil", androidx.room.util.TableInfo.Column("activeUntil", "INTEGER", true, 0, null, 1))
                // autoReplyMessage and repeatedWeekdays are the only nullable columns, matching
                // TEXT without NOT NULL in createAllTables.
                _columnsAutoReplyEntity.put("autoReplyMessage", androidx.room.util.TableInfo.Column("autoReplyMessage", "TEXT", false, 0, null, 1))
                _columnsAutoReplyEntity.put("repeatedWeekdays", androidx.room.util.TableInfo.Column("repeatedWeekdays", "TEXT", false, 0, null, 1))
                // Empty sets mean the table is expected to have no foreign keys and no indices, so
                // adding either in the DDL alone makes validation fail.
                val _foreignKeysAutoReplyEntity: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet<androidx.room.util.TableInfo.ForeignKey>(0)
                val _indicesAutoReplyEntity: HashSet<androidx.room.util.TableInfo.Index> = HashSet<androidx.room.util.TableInfo.Index>(0)
                val _infoAutoReplyEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo("AutoReplyEntity", _columnsAutoReplyEntity, _foreignKeysAutoReplyEntity, _indicesAutoReplyEntity)
                // Reads the layout actually stored in the file under this table name.
                val _existingAutoReplyEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db1, "AutoReplyEntity")
                // On the first mismatch the method returns at once, so RespondedConversationEntity
                // is not checked when AutoReplyEntity fails.
                if (!_infoAutoReplyEntity.equals(_existingAutoReplyEntity)) {
                    // The failure text names the entity class and prints both layouts; for
                    // example, a file whose repeatedWeekdays is NOT NULL shows notNull true under
                    // Found but false under Expected.
                    return RoomOpenHelper.ValidationResult(false, ("AutoReplyEntity(com.evbetro.bllocjavatree.data.databases.autoresponder.AutoReplyEntity).\n"
                            + " Expected:\n" + _infoAutoReplyEntity + "\n"
                            + " Found:\n" + _existingAutoReplyEntity))
                }
                // All four columns of this table are NOT NULL, so each Column below passes true.
                val _columnsRespondedConversationEntity: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap<String, androidx.room.util.TableInfo.Column>(4)
                _columnsRespondedConversationEntity.put("id", androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRespondedConversationEntity.put("autoReplyId", androidx.room.util.TableInfo.Column("autoReplyId", "INTEGER", true, 0, null, 1))
                _columnsRespondedConversationEntity.put("conversationId", androidx.room.util.TableInfo.Column("conversationId", "INTEGER", true, 0, null, 1))
                _columnsRespondedConversationEntity.put("respondedTimestamp", androidx.room.util.TableInfo.Column("respondedTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysRespondedConversationEntity: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet<androidx.room.util.TableInfo.ForeignKey>(0)
                val _indicesRespondedConversationEntity: HashSet<androidx.room.util.TableInfo.Index> = HashSet<androidx.room.util.TableInfo.Index>(0)
                val _infoRespondedConversationEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo("RespondedConversationEntity", _columnsRespondedConversationEntity, _foreignKeysRespondedConversationEntity, _indicesRespondedConversationEntity)
                val _existingRespondedConversationEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db1, "RespondedConversationEntity")
                if (!_infoRespondedConversationEntity.equals(_existingRespondedConversationEntity)) {
                    return RoomOpenHelper.ValidationResult(false, ("RespondedConversationEntity(com.evbetro.bllocjavatree.data.databases.autoresponder.RespondedConversationEntity).\n"
                            + " Expected:\n" + _infoRespondedConversationEntity + "\n"
                            + " Found:\n" + _existingRespondedConversationEntity))
                }
                // Reached only when both tables match the file.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }
        val _openCallback: RoomOpenHelper = RoomOpenHelper(configuration, _openDelegate, "1d71a9b0518168a90f9fbfdb39f631f0", "19685fa1950c606126a837c6fde47c69")
        val context: Context = configuration.context
        // When configuration.name is null, the SQLite helper opens an in-memory database instead
        // of a file.
        val _sqliteConfig: androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false)
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Deletes rows but keeps the tables and the room_master_table hash, so the schema still
     * validates on the next open.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `AutoReplyEntity`")
        db.execSQL("DELETE FROM `RespondedConversationEntity`")
    }

    /**
     * Empty maps: there are no shadow tables or views. Both table names are registered, so a write
     * to either one notifies observers of that table.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AutoReplyEntity", "RespondedConversationEntity")
    }

    /**
     * AutoReplyDao maps to an empty list because the DAO needs no type converters supplied to the
     * builder.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(AutoReplyDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are needed, since no auto-migrations are declared.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out androidx.room.migration.AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out androidx.room.migration.AutoMigrationSpec>> = HashSet<Class<out androidx.room.migration.AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no auto-migrations, so moving from an older version depends on what the builder
     * configures.
     */
    public override fun getAutoMigrations(map: Map<Class<out androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec>): List<androidx.room.migration.Migration> {
        val _autoMigrations: ArrayList<androidx.room.migration.Migration> = ArrayList<androidx.room.migration.Migration>()
        return _autoMigrations
    }

    /**
     * Double-checked locking: the unlocked read returns the cached DAO on the common path. The
     * lock on this database plus the re-check makes threads racing on first use share one
     * AutoReplyDaoImpl.
     */
    public override fun getAutoReplyDao(): AutoReplyDao {
        if (_autoReplyDao != null) {
            return _autoReplyDao!!
        }
        val dao: AutoReplyDaoImpl
        synchronized(this) {
            if (_autoReplyDao == null) {
                _autoReplyDao = AutoReplyDaoImpl(this)
            }
            // Read while still holding the lock, so the caller gets the instance that was stored.
            dao = _autoReplyDao!!
        }
        return dao
    }
}
