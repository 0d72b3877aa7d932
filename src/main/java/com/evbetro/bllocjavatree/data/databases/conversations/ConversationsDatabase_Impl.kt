package com.evbetro.bllocjavatree.data.databases.conversations

import android.content.Context
import h2.m_2
import h2.p_2
import h2.s_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Sets up and checks the conversation, tag and merged tables plus their two link tables, and hands
 * out one shared ConversationDao2.
 */
class ConversationsDatabase_Impl : ConversationsDatabase() {
    // Created on first use, guarded by the database instance
    @Volatile
    @JvmField
    var _conversationDao: ConversationDao2? = null

    override fun f(configuration: h2.f_2): l2.c_2 {
        val _openDelegate: s_2.a_2 = object : s_2.a_2(17) {
            override fun a(db: m2.c_2) {
                // Its 24 columns must match the expected layout in f below one for one. Columns
                // without NOT NULL here, including nullable INTEGER ones such as
                // profilePicUpdatedTimestamp, are expected with false there.
                db.h("CREATE TABLE IF NOT EXISTS `ConversationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selfDisplayName` TEXT, `selfId` TEXT, `alternateDisplayName` TEXT, `notificationGroup` INTEGER NOT NULL, `muted` INTEGER NOT NULL, `contactId` TEXT, `idInService` TEXT, `usernameInService` TEXT, `phoneNumber` TEXT, `messagingService` TEXT, `displayName` TEXT, `profilePicURI` TEXT, `profilePicUpdatedTimestamp` INTEGER, `lastMessageTimestamp` INTEGER, `lastMessageSender` TEXT, `lastMessageId` INTEGER, `hasRealContactId` INTEGER, `isGroup` INTEGER, `unreadNotificationCount` INTEGER NOT NULL, `lastMessage` TEXT, `snoozeTime` INTEGER NOT NULL, `infoVerified` INTEGER NOT NULL, `dismissTime` INTEGER NOT NULL)")
                db.h("CREATE TABLE IF NOT EXISTS `TagEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagTitle` TEXT, `tagIcon` TEXT)")
                // The composite key allows each (tId, mId) pair only once, so inserting the same
                // pair twice breaks the key.
                db.h("CREATE TABLE IF NOT EXISTS `TagXMergedConversation` (`tId` INTEGER NOT NULL, `mId` INTEGER NOT NULL, PRIMARY KEY(`tId`, `mId`))")
                db.h("CREATE TABLE IF NOT EXISTS `MergedEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profilePicURI` TEXT, `customProfilePicURI` TEXT, `displayName` TEXT, `customDisplayName` TEXT, `phoneNumber` TEXT, `activeConversationId` INTEGER NOT NULL, `lastMessage` TEXT, `lastMessageSender` TEXT, `lastMessagingService` TEXT, `lastMessageTimestamp` INTEGER, `unreadNotificationCount` INTEGER NOT NULL, `isMerged` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `snoozeTime` INTEGER NOT NULL, `pinnedTimestamp` INTEGER NOT NULL, `numConversations` INTEGER NOT NULL, `messagingServices` TEXT)")
                // As with TagXMergedConversation, each (mId, cId) pair can be stored only once.
                db.h("CREATE TABLE IF NOT EXISTS `MergedXConversation` (`mId` INTEGER NOT NULL, `cId` INTEGER NOT NULL, PRIMARY KEY(`mId`, `cId`))")
                db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps one row. This hash must equal the first
                // hash passed to s_2 further down; change both together.
                db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '825d894625fa8711849eb98cb164369d')")
            }

            override fun b(db: m2.c_2) {
                // Every table created above must appear in this drop list, or it survives the
                // drop.
                db.h("DROP TABLE IF EXISTS `ConversationEntity`")
                db.h("DROP TABLE IF EXISTS `TagEntity`")
                db.h("DROP TABLE IF EXISTS `TagXMergedConversation`")
                db.h("DROP TABLE IF EXISTS `MergedEntity`")
                db.h("DROP TABLE IF EXISTS `MergedXConversation`")
                val _callbacks: List<p_2.b_2>? = this@ConversationsDatabase_Impl.g as List<p_2.b_2>?
                if (_callbacks != null) {
                    for (_callback: p_2.b_2 in _callbacks) {
                        // callbacks take no action on this event
                    }
                }
            }

            override fun c(db: m2.c_2) {
                val _callbacks: List<p_2.b_2>? = this@ConversationsDatabase_Impl.g as List<p_2.b_2>?
                if (_callbacks != null) {
                    for (_callback: p_2.b_2 in _callbacks) {
                        // callbacks take no action on this event
                    }
                }
            }

            override fun d(db: m2.c_2) {
                // The handle is stored before l and the callbacks run, so anything they call that
                // reads a already gets this handle.
                this@ConversationsDatabase_Impl.a = db
                this@ConversationsDatabase_Impl.l(db)
                val _callbacks: List<p_2.b_2>? = this@ConversationsDatabase_Impl.g as List<p_2.b_2>?
                if (_callbacks != null) {
                    for (_callback: p_2.b_2 in _callbacks) {
                        _callback.a(db)
                    }
                }
            }

            override fun e(db: m2.c_2) {
                j2.b_2.a(db)
            }

            // Compares the expected layout of each table with the one found in the database
            override fun f(db: m2.c_2): s_2.b_2 {
                // Capacity 24 equals the column count of ConversationEntity.
                val _columnsConversationEntity: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(24)
                _columnsConversationEntity.put("id", j2.c_2.a_2(1, "id", "INTEGER", null, true, 1))
                _columnsConversationEntity.put("selfDisplayName", j2.c_2.a_2(0, "selfDisplayName", "TEXT", null, false, 1))
                _columnsConversationEntity.put("selfId", j2.c_2.a_2(0, "selfId", "TEXT", null, false, 1))
                _columnsConversationEntity.put("alternateDisplayName", j2.c_2.a_2(0, "alternateDisplayName", "TEXT", null, false, 1))
                _columnsConversationEntity.put("notificationGroup", j2.c_2.a_2(0, "notificationGroup", "INTEGER", null, true, 1))
                _columnsConversationEntity.put("muted", j2.c_2.a_2(0, "muted", "INTEGER", null, true, 1))
                _columnsConversationEntity.put("contactId", j2.c_2.a_2(0, "contactId", "TEXT", null, false, 1))
                _columnsConversationEntity.put("idInService", j2.c_2.a_2(0, "idInService", "TEXT", null, false, 1))
                _columnsConversationEntity.put("usernameInService", j2.c_2.a_2(0, "usernameInService", "TEXT", null, false, 1))
                _columnsConversationEntity.put("phoneNumber", j2.c_2.a_2(0, "phoneNumber", "TEXT", null, false, 1))
                _columnsConversationEntity.put("messagingService", j2.c_2.a_2(0, "messagingService", "TEXT", null, false, 1))
                _columnsConversationEntity.put("displayName", j2.c_2.a_2(0, "displayName", "TEXT", null, false, 1))
                _columnsConversationEntity.put("profilePicURI", j2.c_2.a_2(0, "profilePicURI", "TEXT", null, false, 1))
                // Declared without NOT NULL, so it is expected with false, unlike the NOT NULL
                // INTEGER columns such as muted.
                _columnsConversationEntity.put("profilePicUpdatedTimestamp", j2.c_2.a_2(0, "profilePicUpdatedTimestamp", "INTEGER", null, false, 1))
                _columnsConversationEntity.put("lastMessageTimestamp", j2.c_2.a_2(0, "lastMessageTimestamp", "INTEGER", null, false, 1))
                _columnsConversationEntity.put("lastMessageSender", j2.c_2.a_2(0, "lastMessageSender", "TEXT", null, false, 1))
                _columnsConversationEntity.put("lastMessageId", j2.c_2.a_2(0, "lastMessageId", "INTEGER", null, false, 1))
                _columnsConversationEntity.put("hasRealContactId", j2.c_2.a_2(0, "hasRealContactId", "INTEGER", null, false, 1))
                _columnsConversationEntity.put("isGroup", j2.c_2.a_2(0, "isGroup", "INTEGER", null, false, 1))
                _columnsConversationEntity.put("unreadNotificationCount", j2.c_2.a_2(0, "unreadNotificationCount", "INTEGER", null, true, 1))
                _columnsConversationEntity.put("lastMessage", j2.c_2.a_2(0, "lastMessage", "TEXT", null, false, 1))
                _columnsConversationEntity.put("snoozeTime", j2.c_2.a_2(0, "snoozeTime", "INTEGER", null, true, 1))
                _columnsConversationEntity.put("infoVerified", j2.c_2.a_2(0, "infoVerified", "INTEGER", null, true, 1))
                _columnsConversationEntity.put("dismissTime", j2.c_2.a_2(0, "dismissTime", "INTEGER", null, true, 1))
                val _foreignKeysConversationEntity: HashSet<Any> = HashSet<Any>(0)
                val _indicesConversationEntity: HashSet<Any> = HashSet<Any>(0)
                val _infoConversationEntity: j2.c_2 = j2.c_2("ConversationEntity", _columnsConversationEntity, _foreignKeysConversationEntity, _indicesConversationEntity)
                val _existingConversationEntity: j2.c_2 = j2.c_2.a(db, "ConversationEntity")
                // Returns on the first table that differs, giving expected and found layouts; the
                // tables after it are not compared.
                if (!_infoConversationEntity.equals(_existingConversationEntity)) {
                    return s_2.b_2(false, ("ConversationEntity(com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity).\n"
                            + " Expected:\n" + _infoConversationEntity + "\n"
                            + " Found:\n" + _existingConversationEntity))
                }
                val _columnsTagEntity: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(3)
                _columnsTagEntity.put("id", j2.c_2.a_2(1, "id", "INTEGER", null, true, 1))
                _columnsTagEntity.put("tagTitle", j2.c_2.a_2(0, "tagTitle", "TEXT", null, false, 1))
                _columnsTagEntity.put("tagIcon", j2.c_2.a_2(0, "tagIcon", "TEXT", null, false, 1))
                val _foreignKeysTagEntity: HashSet<Any> = HashSet<Any>(0)
                val _indicesTagEntity: HashSet<Any> = HashSet<Any>(0)
                val _infoTagEntity: j2.c_2 = j2.c_2("TagEntity", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity)
                val _existingTagEntity: j2.c_2 = j2.c_2.a(db, "TagEntity")
                if (!_infoTagEntity.equals(_existingTagEntity)) {
                    return s_2.b_2(false, ("TagEntity(com.evbetro.bllocjavatree.data.databases.conversations.tags.TagEntity).\n"
                            + " Expected:\n" + _infoTagEntity + "\n"
                            + " Found:\n" + _existingTagEntity))
                }
                val _columnsTagXMergedConversation: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(2)
                // The first argument follows each column's place in the primary key: tId is 1 and
                // mId is 2, as in PRIMARY KEY(`tId`, `mId`). Swapping the order in either place
                // makes the check fail.
                _columnsTagXMergedConversation.put("tId", j2.c_2.a_2(1, "tId", "INTEGER", null, true, 1))
                _columnsTagXMergedConversation.put("mId", j2.c_2.a_2(2, "mId", "INTEGER", null, true, 1))
                val _foreignKeysTagXMergedConversation: HashSet<Any> = HashSet<Any>(0)
                val _indicesTagXMergedConversation: HashSet<Any> = HashSet<Any>(0)
                val _infoTagXMergedConversation: j2.c_2 = j2.c_2("TagXMergedConversation", _columnsTagXMergedConversation, _foreignKeysTagXMergedConversation, _indicesTagXMergedConversation)
                val _existingTagXMergedConversation: j2.c_2 = j2.c_2.a(db, "TagXMergedConversation")
                if (!_infoTagXMergedConversation.equals(_existingTagXMergedConversation)) {
                    return s_2.b_2(false, ("TagXMergedConversation(com.evbetro.bllocjavatree.data.databases.conversations.tags.TagXMergedConversation).\n"
                            + " Expected:\n" + _infoTagXMergedConversation + "\n"
                            + " Found:\n" + _existingTagXMergedConversation))
                }
                // Capacity 21 equals the column count of MergedEntity.
                val _columnsMergedEntity: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(21)
                _columnsMergedEntity.put("id", j2.c_2.a_2(1, "id", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("profilePicURI", j2.c_2.a_2(0, "profilePicURI", "TEXT", null, false, 1))
                _columnsMergedEntity.put("customProfilePicURI", j2.c_2.a_2(0, "customProfilePicURI", "TEXT", null, false, 1))
                _columnsMergedEntity.put("displayName", j2.c_2.a_2(0, "displayName", "TEXT", null, false, 1))
                _columnsMergedEntity.put("customDisplayName", j2.c_2.a_2(0, "customDisplayName", "TEXT", null, false, 1))
                _columnsMergedEntity.put("phoneNumber", j2.c_2.a_2(0, "phoneNumber", "TEXT", null, false, 1))
                // activeConversationId is NOT NULL in the CREATE statement, so it is expected with
                // true.
                _columnsMergedEntity.put("activeConversationId", j2.c_2.a_2(0, "activeConversationId", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("lastMessage", j2.c_2.a_2(0, "lastMessage", "TEXT", null, false, 1))
                _columnsMergedEntity.put("lastMessageSender", j2.c_2.a_2(0, "lastMessageSender", "TEXT", null, false, 1))
                _columnsMergedEntity.put("lastMessagingService", j2.c_2.a_2(0, "lastMessagingService", "TEXT", null, false, 1))
                _columnsMergedEntity.put("lastMessageTimestamp", j2.c_2.a_2(0, "lastMessageTimestamp", "INTEGER", null, false, 1))
                _columnsMergedEntity.put("unreadNotificationCount", j2.c_2.a_2(0, "unreadNotificationCount", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("isMerged", j2.c_2.a_2(0, "isMerged", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("isGroup", j2.c_2.a_2(0, "isGroup", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("isArchived", j2.c_2.a_2(0, "isArchived", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("isDeleted", j2.c_2.a_2(0, "isDeleted", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("isMuted", j2.c_2.a_2(0, "isMuted", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("snoozeTime", j2.c_2.a_2(0, "snoozeTime", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("pinnedTimestamp", j2.c_2.a_2(0, "pinnedTimestamp", "INTEGER", null, true, 1))
                _columnsMergedEntity.put("numConversations", j2.c_2.a_2(0, "numConversations", "INTEGER", null, true, 1))
                // messagingServices is the only TEXT column here that is expected with true
                // nullability... is expected with false, since its CREATE entry lacks NOT NULL.
                _columnsMergedEntity.put("messagingServices", j2.c_2.a_2(0, "messagingServices", "TEXT", null, false, 1))
                val _foreignKeysMergedEntity: HashSet<Any> = HashSet<Any>(0)
                val _indicesMergedEntity: HashSet<Any> = HashSet<Any>(0)
                val _infoMergedEntity: j2.c_2 = j2.c_2("MergedEntity", _columnsMergedEntity, _foreignKeysMergedEntity, _indicesMergedEntity)
                val _existingMergedEntity: j2.c_2 = j2.c_2.a(db, "MergedEntity")
                if (!_infoMergedEntity.equals(_existingMergedEntity)) {
                    return s_2.b_2(false, ("MergedEntity(com.evbetro.bllocjavatree.data.databases.conversations.merged.MergedEntity).\n"
                            + " Expected:\n" + _infoMergedEntity + "\n"
                            + " Found:\n" + _existingMergedEntity))
                }
                val _columnsMergedXConversation: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(2)
                // mId is 1 and cId is 2, matching their order in PRIMARY KEY(`mId`, `cId`).
                _columnsMergedXConversation.put("mId", j2.c_2.a_2(1, "mId", "INTEGER", null, true, 1))
                _columnsMergedXConversation.put("cId", j2.c_2.a_2(2, "cId", "INTEGER", null, true, 1))
                val _foreignKeysMergedXConversation: HashSet<Any> = HashSet<Any>(0)
                val _indicesMergedXConversation: HashSet<Any> = HashSet<Any>(0)
                val _infoMergedXConversation: j2.c_2 = j2.c_2("MergedXConversation", _columnsMergedXConversation, _foreignKeysMergedXConversation, _indicesMergedXConversation)
                val _existingMergedXConversation: j2.c_2 = j2.c_2.a(db, "MergedXConversation")
                if (!_infoMergedXConversation.equals(_existingMergedXConversation)) {
                    return s_2.b_2(false, ("MergedXConversation(com.evbetro.bllocjavatree.data.databases.conversations.merged.MergedXConversation).\n"
                            + " Expected:\n" + _infoMergedXConversation + "\n"
                            + " Found:\n" + _existingMergedXConversation))
                }
                return s_2.b_2(true, null)
            }
        }
        // The first hash must equal the one written into room_master_table in the create step
        // above.
        val _openCallback: s_2 = s_2(configuration, _openDelegate, "825d894625fa8711849eb98cb164369d", "47adee6e5e70935aef48116dcb9ef9a8")
        val context: Context = configuration.a
        val _sqliteConfig: l2.c_2.b_2 = l2.c_2.b_2(context, configuration.b, _openCallback, false, false)
        return configuration.c.b(_sqliteConfig)
    }

    override fun e(): m_2 {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // All five created tables are named here; a new table needs adding here as well.
        return m_2(this, _shadowTablesMap, _viewTables, "ConversationEntity", "TagEntity", "TagXMergedConversation", "MergedEntity", "MergedXConversation")
    }

    public override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The entry is keyed by ConversationDao, the type conversationsDao returns, and lists no
        // converters.
        _typeConvertersMap.put(ConversationDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun i(): Set<Class<out i2.a_2>> {
        val _autoMigrationSpecsSet: HashSet<Class<out i2.a_2>> = HashSet<Class<out i2.a_2>>()
        return _autoMigrationSpecsSet
    }

    public override fun g(map: LinkedHashMap<*, *>): List<*> {
        val _autoMigrations: ArrayList<Any> = ArrayList<Any>()
        return _autoMigrations
    }

    /**
     * Double-checked creation: once the volatile field is set, the lock is skipped. The lock makes
     * threads that race on first use share one ConversationDao2, returned as ConversationDao.
     */
    public override fun conversationsDao(): ConversationDao {
        if (_conversationDao != null) {
            return _conversationDao!!
        }
        val dao: ConversationDao2
        synchronized(this) {
            if (_conversationDao == null) {
                _conversationDao = ConversationDao2(this)
            }
            // Read inside the lock, so every racing caller returns the instance stored first.
            dao = _conversationDao!!
        }
        return dao
    }
}
