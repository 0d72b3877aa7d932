/*
 * Builds the Room store at schema version 17 for conversations, tags and merged entries, plus
 * TagXMergedConversation and MergedXConversation, whose rows are only pairs of integer ids under
 * two-column primary keys. createOpenHelper hands a RoomOpenHelper delegate to the configured
 * SQLite helper factory. That delegate creates all five tables on a new file and validates each
 * layout on open. On open it records the connection and starts the invalidation tracker before
 * notifying callbacks. The tracker covers all five tables, clearAllTables empties them, and the
 * DAO is created once, under this instance's lock, on first request.
 */
package com.evbetro.bllocjavatree.data.databases.conversations

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class ConversationsDatabase_Impl : ConversationsDatabase() {
    // Created on first use, guarded by the database instance
    @Volatile
    @JvmField
    var _conversationDao: ConversationDao2? = null

    /**
     * The helper returned here becomes the database's openHelper, which clearAllTables uses to get
     * its writable connection.
     */
    override fun createOpenHelper(configuration: androidx.room.DatabaseConfiguration): androidx.sqlite.db.SupportSQLiteOpenHelper {
        // Version 17 is checked against the version stored in the file. A lower stored version
        // needs migrations from the builder, since getAutoMigrations below supplies none.
        val _openDelegate: RoomOpenHelper.Delegate = object : RoomOpenHelper.Delegate(17) {
            override fun createAllTables(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                // 24 columns, of which id, notificationGroup, muted, unreadNotificationCount,
                // snoozeTime, infoVerified and dismissTime are NOT NULL. The rest, including
                // INTEGER ones such as lastMessageTimestamp and isGroup, accept null. Keep this
                // DDL and the Column list in onValidateSchema in step.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selfDisplayName` TEXT, `selfId` TEXT, `alternateDisplayName` TEXT, `notificationGroup` INTEGER NOT NULL, `muted` INTEGER NOT NULL, `contactId` TEXT, `idInService` TEXT, `usernameInService` TEXT, `phoneNumber` TEXT, `messagingService` TEXT, `displayName` TEXT, `profilePicURI` TEXT, `profilePicUpdatedTimestamp` INTEGER, `lastMessageTimestamp` INTEGER, `lastMessageSender` TEXT, `lastMessageId` INTEGER, `hasRealContactId` INTEGER, `isGroup` INTEGER, `unreadNotificationCount` INTEGER NOT NULL, `lastMessage` TEXT, `snoozeTime` INTEGER NOT NULL, `infoVerified` INTEGER NOT NULL, `dismissTime` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `TagEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagTitle` TEXT, `tagIcon` TEXT)")
                // There is no AUTOINCREMENT id; the primary key is the pair (tId, mId), so SQLite
                // rejects a second row with the same pair unless the insert names a conflict
                // strategy.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TagXMergedConversation` (`tId` INTEGER NOT NULL, `mId` INTEGER NOT NULL, PRIMARY KEY(`tId`, `mId`))")
                // 21 columns. Unlike ConversationEntity, isGroup is NOT NULL here, and custom
                // display name and picture sit beside the plain ones as nullable TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MergedEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profilePicURI` TEXT, `customProfilePicURI` TEXT, `displayName` TEXT, `customDisplayName` TEXT, `phoneNumber` TEXT, `activeConversationId` INTEGER NOT NULL, `lastMessage` TEXT, `lastMessageSender` TEXT, `lastMessagingService` TEXT, `lastMessageTimestamp` INTEGER, `unreadNotificationCount` INTEGER NOT NULL, `isMerged` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `snoozeTime` INTEGER NOT NULL, `pinnedTimestamp` INTEGER NOT NULL, `numConversations` INTEGER NOT NULL, `messagingServices` TEXT)")
                // Same pair-key shape as TagXMergedConversation, keyed by (mId, cId) in that
                // order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MergedXConversation` (`mId` INTEGER NOT NULL, `cId` INTEGER NOT NULL, PRIMARY KEY(`mId`, `cId`))")
                // Created after the entity tables, so its hash row is written only once they
                // exist.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps one row. This hash must equal the first
                // hash passed to RoomOpenHelper further down; change both together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '825d894625fa8711849eb98cb164369d')")
            }

            // Drops the five entity tables but not room_master_table, whose single row
            // createAllTables overwrites when the schema is rebuilt.
            override fun dropAllTables(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `ConversationEntity`")
                db.execSQL("DROP TABLE IF EXISTS `TagEntity`")
                // The order of the drops does not matter, since no table declares a foreign key.
                db.execSQL("DROP TABLE IF EXISTS `TagXMergedConversation`")
                db.execSQL("DROP TABLE IF EXISTS `MergedEntity`")
                db.execSQL("DROP TABLE IF EXISTS `MergedXConversation`")
                val _callbacks: List<RoomDatabase.Callback>? = this@ConversationsDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        // callbacks take no action on this event
                    }
                }
            }

            override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = this@ConversationsDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        // callbacks take no action on this event
                    }
                }
            }

            override fun onOpen(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                // The connection is saved and the tracker initialised on it before any callback's
                // onOpen receives it.
                this@ConversationsDatabase_Impl.mDatabase = db
                this@ConversationsDatabase_Impl.internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = this@ConversationsDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                // Removes Room's FTS content sync triggers from the file ahead of any migration
                // step.
                androidx.room.util.dropFtsSyncTriggers(db)
            }

            // Compares the expected layout of each table with the one found in the database
            override fun onValidateSchema(db: androidx.sqlite.db.SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The capacity of 24 matches the column count. Each Column is name, declared type,
                // NOT NULL flag and primary-key position, with 0 meaning the column is outside the
                // key.
                val _columnsConversationEntity: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap<String, androidx.room.util.TableInfo.Column>(24)
                // id is key position 1 and the only key column of this table.
                _columnsConversationEntity.put("id", androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsConversationEntity.put("selfDisplayName", androidx.room.util.TableInfo.Column("selfDisplayName", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("selfId", androidx.room.util.TableInfo.Column("selfId", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("alternateDisplayName", androidx.room.util.TableInfo.Column("alternateDisplayName", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("notificationGroup", androidx.room.util.TableInfo.Column("notificationGroup", "INTEGER", true, 0, null, 1))
                _columnsConversationEntity.put("muted", androidx.room.util.TableInfo.Column("muted", "INTEGER", true, 0, null, 1))
                _columnsConversationEntity.put("contactId", androidx.room.util.TableInfo.Column("contactId", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("idInService", androidx.room.util.TableInfo.Column("idInService", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("usernameInService", androidx.room.util.TableInfo.Column("usernameInService", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("phoneNumber", androidx.room.util.TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("messagingService", androidx.room.util.TableInfo.Column("messagingService", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("displayName", androidx.room.util.TableInfo.Column("displayName", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("profilePicURI", androidx.room.util.TableInfo.Column("profilePicURI", "TEXT", false, 0, null, 1))
                // From profilePicUpdatedTimestamp to isGroup every column is nullable, INTEGER
                // ones included, so each passes false.
                _columnsConversationEntity.put("profilePicUpdatedTimestamp", androidx.room.util.TableInfo.Column("profilePicUpdatedTimestamp", "INTEGER", false, 0, null, 1))
                _columnsConversationEntity.put("lastMessageTimestamp", androidx.room.util.TableInfo.Column("lastMessageTimestamp", "INTEGER", false, 0, null, 1))
                _columnsConversationEntity.put("lastMessageSender", androidx.room.util.TableInfo.Column("lastMessageSender", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("lastMessageId", androidx.room.util.TableInfo.Column("lastMessageId", "INTEGER", false, 0, null, 1))
                _columnsConversationEntity.put("hasRealContactId", androidx.room.util.TableInfo.Column("hasRealContactId", "INTEGER", false, 0, null, 1))
                _columnsConversationEntity.put("isGroup", androidx.room.util.TableInfo.Column("isGroup", "INTEGER", false, 0, null, 1))
                // unreadNotificationCount, snoozeTime, infoVerified and dismissTime are NOT NULL;
                // a file where any of them accepts null fails the check.
                _columnsConversationEntity.put("unreadNotificationCount", androidx.room.util.TableInfo.Column("unreadNotificationCount", "INTEGER", true, 0, null, 1))
                _columnsConversationEntity.put("lastMessage", androidx.room.util.TableInfo.Column("lastMessage", "TEXT", false, 0, null, 1))
                _columnsConversationEntity.put("snoozeTime", androidx.room.util.TableInfo.Column("snoozeTime", "INTEGER", true, 0, null, 1))
                _columnsConversationEntity.put("infoVerified", androidx.room.util.TableInfo.Column("infoVerified", "INTEGER", true, 0, null, 1))
                _columnsConversationEntity.put("dismissTime", androidx.room.util.TableInfo.Column("dismissTime", "INTEGER", true, 0, null, 1))
                // No foreign keys or indices are expected, and createAllTables creates none.
                val _foreignKeysConversationEntity: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet<androidx.room.util.TableInfo.ForeignKey>(0)
                val _indicesConversationEntity: HashSet<androidx.room.util.TableInfo.Index> = HashSet<androidx.room.util.TableInfo.Index>(0)
                val _infoConversationEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo("ConversationEntity", _columnsConversationEntity, _foreignKeysConversationEntity, _indicesConversationEntity)
                // Reads the layout the file really holds for this table.
                val _existingConversationEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db, "ConversationEntity")
                // The first table that differs ends validation with false; the tables after it are
                // not read.
                if (!_infoConversationEntity.equals(_existingConversationEntity)) {
                    // The message names the entity class and shows both layouts; for example, a
                    // file lacking dismissTime lists that column under Expected only.
                    return RoomOpenHelper.ValidationResult(false, ("ConversationEntity(com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity).\n"
                            + " Expected:\n" + _infoConversationEntity + "\n"
                            + " Found:\n" + _existingConversationEntity))
                }
                // Three columns, with only id required; tagTitle and tagIcon may both be null.
                val _columnsTagEntity: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap<String, androidx.room.util.TableInfo.Column>(3)
                _columnsTagEntity.put("id", androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTagEntity.put("tagTitle", androidx.room.util.TableInfo.Column("tagTitle", "TEXT", false, 0, null, 1))
                _columnsTagEntity.put("tagIcon", androidx.room.util.TableInfo.Column("tagIcon", "TEXT", false, 0, null, 1))
                val _foreignKeysTagEntity: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet<androidx.room.util.TableInfo.ForeignKey>(0)
                val _indicesTagEntity: HashSet<androidx.room.util.TableInfo.Index> = HashSet<androidx.room.util.TableInfo.Index>(0)
                val _infoTagEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo("TagEntity", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity)
                val _existingTagEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db, "TagEntity")
                if (!_infoTagEntity.equals(_existingTagEntity)) {
                    return RoomOpenHelper.ValidationResult(false, ("TagEntity(com.evbetro.bllocjavatree.data.databases.conversations.tags.TagEntity).\n"
                            + " Expected:\n" + _infoTagEntity + "\n"
                            + " Found:\n" + _existingTagEntity))
                }
                // tId is key position 1 and mId position 2, the order of PRIMARY KEY(`tId`, `mId`)
                // in createAllTables; both are NOT NULL.
                val _columnsTagXMergedConversation: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap<String, androidx.room.util.TableInfo.Column>(2)
                _columnsTagXMergedConversation.put("tId", androidx.room.util.TableInfo.Column("tId", "INTEGER", true, 1, null, 1))
                _columnsTagXMergedConversation.put("mId", androidx.room.util.TableInfo.Column("mId", "INTEGER", true, 2, null, 1))
                val _foreignKeysTagXMergedConversation: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet<androidx.room.util.TableInfo.ForeignKey>(0)
                val _indicesTagXMergedConversation: HashSet<androidx.room.util.TableInfo.Index> = HashSet<androidx.room.util.TableInfo.Index>(0)
                // The expected link table has two key columns, no foreign keys and no indices.
                val _infoTagXMergedConversation: androidx.room.util.TableInfo = androidx.room.util.TableInfo("TagXMergedConversation", _columnsTagXMergedConversation, _foreignKeysTagXMergedConversation, _indicesTagXMergedConversation)
                val _existingTagXMergedConversation: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db, "TagXMergedConversation")
                if (!_infoTagXMergedConversation.equals(_existingTagXMergedConversation)) {
                    return RoomOpenHelper.ValidationResult(false, ("TagXMergedConversation(com.evbetro.bllocjavatree.data.databases.conversations.tags.TagXMergedConversation).\n"
                            + " Expected:\n" + _infoTagXMergedConversation + "\n"
                            + " Found:\n" + _existingTagXMergedConversation))
                }
                // The capacity of 21 matches the MergedEntity column count in createAllTables.
                val _columnsMergedEntity: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap<String, androidx.room.util.TableInfo.Column>(21)
                _columnsMergedEntity.put("id", androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsMergedEntity.put("profilePicURI", androidx.room.util.TableInfo.Column("profilePicURI", "TEXT", false, 0, null, 1))
                // Custom and plain variants of picture and name are all nullable, so a row may
                // carry none of them.
                _columnsMergedEntity.put("customProfilePicURI", androidx.room.util.TableInfo.Column("customProfilePicURI", "TEXT", false, 0, null, 1))
                _columnsMergedEntity.put("displayName", androidx.room.util.TableInfo.Column("displayName", "TEXT", false, 0, null, 1))
                _columnsMergedEntity.put("customDisplayName", androidx.room.util.TableInfo.Column("customDisplayName", "TEXT", false, 0, null, 1))
                _columnsMergedEntity.put("phoneNumber", androidx.room.util.TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1))
                // activeConversationId is NOT NULL, unlike most id-like columns in
                // ConversationEntity.
                _columnsMergedEntity.put("activeConversationId", androidx.room.util.TableInfo.Column("activeConversationId", "INTEGER", true, 0, null, 1))
                _columnsMergedEntity.put("lastMessage", androidx.room.util.TableInfo.Column("lastMessage", "TEXT", false, 0, null, 1))
                _columnsMergedEntity.put("lastMessageSender", androidx.room.util.TableInfo.Column("lastMessageSender", "TEXT", false, 0, null, 1))
                // lastMessagingService and lastMessageTimestamp are nullable, while the counters
                // and is* flags that follow are all NOT NULL.
                _columnsMergedEntity.put("lastMessagingService", androidx.room.util.TableInfo.Column("lastMessagingService", "TEXT", false, 0, null, 1))
                _columnsMergedEntity.put("lastMessageTimestamp", androidx.room.util.TableInfo.Column("lastMessageTimestamp", "INTEGER", false, 0, null, 1))
                _columnsMergedEntity.put("unreadNotificationCount", androidx.room.util.TableInfo.Column("unreadNotificationCount", "INTEGER", true, 0, null, 1))
                _columnsMergedEntity.put("isMerged", androidx.room.util.TableInfo.Column("isMerged", "INTEGER", true, 0, null, 1))
                // NOT NULL here, although the ConversationEntity column of the same name is
                // nullable.
                _columnsMergedEntity.put("isGroup", androidx.room.util.TableInfo.Column("isGroup", "INTEGER", true, 0, null, 1))
                _columnsMergedEntity.put("isArchived", androidx.room.util.TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1))
                _columnsMergedEntity.put("isDeleted", androidx.room.util.TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1))
                _columnsMergedEntity.put("isMuted", androidx.room.util.TableInfo.Column("isMuted", "INTEGER", true, 0, null, 1))
                _columnsMergedEntity.put("snoozeTime", androidx.room.util.TableInfo.Column("snoozeTime", "INTEGER", true, 0, null, 1))
                _columnsMergedEntity.put("pinnedTimestamp", androidx.room.util.TableInfo.Column("pinnedTimestamp", "INTEGER", true, 0, null, 1))
                _columnsMergedEntity.put("numConversations", androidx.room.util.TableInfo.Column("numConversations", "INTEGER", true, 0, null, 1))
                // messagingServices is the only nullable column after lastMessageTimestamp.
                _columnsMergedEntity.put("messagingServices", androidx.room.util.TableInfo.Column("messagingServices", "TEXT", false, 0, null, 1))
                val _foreignKeysMergedEntity: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet<androidx.room.util.TableInfo.ForeignKey>(0)
                val _indicesMergedEntity: HashSet<androidx.room.util.TableInfo.Index> = HashSet<androidx.room.util.TableInfo.Index>(0)
                val _infoMergedEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo("MergedEntity", _columnsMergedEntity, _foreignKeysMergedEntity, _indicesMergedEntity)
                val _existingMergedEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db, "MergedEntity")
                if (!_infoMergedEntity.equals(_existingMergedEntity)) {
                    return RoomOpenHelper.ValidationResult(false, ("MergedEntity(com.evbetro.bllocjavatree.data.databases.conversations.merged.MergedEntity).\n"
                            + " Expected:\n" + _infoMergedEntity + "\n"
                            + " Found:\n" + _existingMergedEntity))
                }
                // mId is key position 1 and cId position 2, as in PRIMARY KEY(`mId`, `cId`).
                val _columnsMergedXConversation: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap<String, androidx.room.util.TableInfo.Column>(2)
                _columnsMergedXConversation.put("mId", androidx.room.util.TableInfo.Column("mId", "INTEGER", true, 1, null, 1))
                _columnsMergedXConversation.put("cId", androidx.room.util.TableInfo.Column("cId", "INTEGER", true, 2, null, 1))
                val _foreignKeysMergedXConversation: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet<androidx.room.util.TableInfo.ForeignKey>(0)
                val _indicesMergedXConversation: HashSet<androidx.room.util.TableInfo.Index> = HashSet<androidx.room.util.TableInfo.Index>(0)
                val _infoMergedXConversation: androidx.room.util.TableInfo = androidx.room.util.TableInfo("MergedXConversation", _columnsMergedXConversation, _foreignKeysMergedXConversation, _indicesMergedXConversation)
                val _existingMergedXConversation: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db, "MergedXConversation")
                if (!_infoMergedXConversation.equals(_existingMergedXConversation)) {
                    return RoomOpenHelper.ValidationResult(false, ("MergedXConversation(com.evbetro.bllocjavatree.data.databases.conversations.merged.MergedXConversation).\n"
                            + " Expected:\n" + _infoMergedXConversation + "\n"
                            + " Found:\n" + _existingMergedXConversation))
                }
                // Reached only when all five tables match the file.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }
        // Wraps the delegate; the helper calls its createAllTables, onValidateSchema and onOpen as
        // the file is created or opened.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(configuration, _openDelegate, "825d894625fa8711849eb98cb164369d", "47adee6e5e70935aef48116dcb9ef9a8")
        val context: Context = configuration.context
        // When configuration.name is null, the helper opens an in-memory database instead of a
        // file.
        val _sqliteConfig: androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false)
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Deletes every row from the five tables in the listed order, leaving the tables, schema
     * version and identity hash in place for the next open.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        for (table in arrayOf("ConversationEntity", "TagEntity", "TagXMergedConversation", "MergedEntity", "MergedXConversation")) {
            // Table names come only from the fixed array above, so this builds exactly five DELETE
            // statements.
            db.execSQL("DELETE FROM `$table`")
        }
    }

    /**
     * Registers all five tables with the tracker; the maps are empty because there are no shadow
     * tables or views.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConversationEntity", "TagEntity", "TagXMergedConversation", "MergedEntity", "MergedXConversation")
    }

    /**
     * ConversationDao needs no type converters from the builder, so it maps to an empty list.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(ConversationDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs, matching the empty list from getAutoMigrations.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out androidx.room.migration.AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out androidx.room.migration.AutoMigrationSpec>> = HashSet<Class<out androidx.room.migration.AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no auto-migrations, so an upgrade from an older version relies on what the builder
     * configures.
     */
    public override fun getAutoMigrations(map: Map<Class<out androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec>): List<androidx.room.migration.Migration> {
        val _autoMigrations: ArrayList<androidx.room.migration.Migration> = ArrayList<androidx.room.migration.Migration>()
        return _autoMigrations
    }

    /**
     * The fast path returns the cached DAO without locking, relying on the volatile field.
     * Otherwise the lock on this instance plus the null re-check makes sure one ConversationDao2
     * is created even when threads race on first use.
     */
    public override fun getConversationDao(): ConversationDao {
        if (_conversationDao != null) {
            return _conversationDao!!
        }
        val dao: ConversationDao2
        synchronized(this) {
            if (_conversationDao == null) {
                _conversationDao = ConversationDao2(this)
            }
            // Read while still holding the lock, so every caller gets the instance that was
            // stored.
            dao = _conversationDao!!
        }
        return dao
    }
}
