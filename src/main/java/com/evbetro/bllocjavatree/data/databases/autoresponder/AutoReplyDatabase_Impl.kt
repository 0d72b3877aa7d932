package com.evbetro.bllocjavatree.data.databases.autoresponder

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
 * Sets up and checks the AutoReplyEntity and RespondedConversationEntity tables and hands out a
 * single shared AutoReplyDaoImpl.
 */
class AutoReplyDatabase_Impl : AutoReplyDatabase() {
    // Created on first use, guarded by the database instance
    @Volatile
    @JvmField
    var _autoReplyDao: AutoReplyDaoImpl? = null

    override fun f(configuration: h2.f_2): l2.c_2 {
        val _openDelegate: s_2.a_2 = object : s_2.a_2(2) {
            override fun a(db1: m2.c_2) {
                // Each column's type and NOT NULL flag here must match its entry in the expected
                // layout in f below, or that check reports a mismatch.
                db1.h("CREATE TABLE IF NOT EXISTS `AutoReplyEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `affectedTagId` INTEGER NOT NULL, `activeStart` INTEGER NOT NULL, `activeUntil` INTEGER NOT NULL, `autoReplyMessage` TEXT, `repeatedWeekdays` TEXT)")
                db1.h("CREATE TABLE IF NOT EXISTS `RespondedConversationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoReplyId` INTEGER NOT NULL, `conversationId` INTEGER NOT NULL, `respondedTimestamp` INTEGER NOT NULL)")
                db1.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps one row, so re-running this overwrites the
                // hash instead of adding a row. This hash must equal the first hash passed to s_2
                // further down.
                db1.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d71a9b0518168a90f9fbfdb39f631f0')")
            }

            override fun b(db1: m2.c_2) {
                // Every table created above is dropped here; a new table left off this list would
                // survive the drop.
                db1.h("DROP TABLE IF EXISTS `AutoReplyEntity`")
                db1.h("DROP TABLE IF EXISTS `RespondedConversationEntity`")
                val _callbacks: List<p_2.b_2>? = this@AutoReplyDatabase_Impl.g as List<p_2.b_2>?
                if (_callbacks != null) {
                    for (_callback: p_2.b_2 in _callbacks) {
                        // callbacks take no action on this event
                    }
                }
            }

            override fun c(db1: m2.c_2) {
                val _callbacks: List<p_2.b_2>? = this@AutoReplyDatabase_Impl.g as List<p_2.b_2>?
                if (_callbacks != null) {
                    for (_callback: p_2.b_2 in _callbacks) {
                        // callbacks take no action on this event
                    }
                }
            }

            override fun d(db1: m2.c_2) {
                // The handle is stored before l and the callbacks run, so anything they call that
                // reads a already gets this handle.
                this@AutoReplyDatabase_Impl.a = db1
                this@AutoReplyDatabase_Impl.l(db1)
                val _callbacks: List<p_2.b_2>? = this@AutoReplyDatabase_Impl.g as List<p_2.b_2>?
                if (_callbacks != null) {
                    for (_callback: p_2.b_2 in _callbacks) {
                        _callback.a(db1)
                    }
                }
            }

            override fun e(db1: m2.c_2) {
                j2.b_2.a(db1)
            }

            // Compares the expected layout of each table with the one found in the database
            override fun f(db1: m2.c_2): s_2.b_2 {
                // One entry per column of the CREATE statement, six in all; a column added there
                // must be added here too.
                val _columnsAutoReplyEntity: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(6)
                // id is the only column with 1 as the first argument, matching its place as the
                // sole primary key; the other columns take 0.
                _columnsAutoReplyEntity.put("id", j2.c_2.a_2(1, "id", "INTEGER", null, true, 1))
                _columnsAutoReplyEntity.put("affectedTagId", j2.c_2.a_2(0, "affectedTagId", "INTEGER", null, true, 1))
                _columnsAutoReplyEntity.put("activeStart", j2.c_2.a_2(0, "activeStart", "INTEGER", null, true, 1))
                _columnsAutoReplyEntity.put("activeUntil", j2.c_2.a_2(0, "activeUntil", "INTEGER", null, true, 1))
                // autoReplyMessage and repeatedWeekdays lack NOT NULL in the CREATE statement, so
                // both are expected with false here.
                _columnsAutoReplyEntity.put("autoReplyMessage", j2.c_2.a_2(0, "autoReplyMessage", "TEXT", null, false, 1))
                _columnsAutoReplyEntity.put("repeatedWeekdays", j2.c_2.a_2(0, "repeatedWeekdays", "TEXT", null, false, 1))
                val _foreignKeysAutoReplyEntity: HashSet<Any> = HashSet<Any>(0)
                val _indicesAutoReplyEntity: HashSet<Any> = HashSet<Any>(0)
                val _infoAutoReplyEntity: j2.c_2 = j2.c_2("AutoReplyEntity", _columnsAutoReplyEntity, _foreignKeysAutoReplyEntity, _indicesAutoReplyEntity)
                val _existingAutoReplyEntity: j2.c_2 = j2.c_2.a(db1, "AutoReplyEntity")
                // Returns on the first table whose layout differs, with expected and found layouts
                // in the message; later tables are not compared.
                if (!_infoAutoReplyEntity.equals(_existingAutoReplyEntity)) {
                    return s_2.b_2(false, ("AutoReplyEntity(com.evbetro.bllocjavatree.data.databases.autoresponder.AutoReplyEntity).\n"
                            + " Expected:\n" + _infoAutoReplyEntity + "\n"
                            + " Found:\n" + _existingAutoReplyEntity))
                }
                val _columnsRespondedConversationEntity: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(4)
                _columnsRespondedConversationEntity.put("id", j2.c_2.a_2(1, "id", "INTEGER", null, true, 1))
                _columnsRespondedConversationEntity.put("autoReplyId", j2.c_2.a_2(0, "autoReplyId", "INTEGER", null, true, 1))
                _columnsRespondedConversationEntity.put("conversationId", j2.c_2.a_2(0, "conversationId", "INTEGER", null, true, 1))
                _columnsRespondedConversationEntity.put("respondedTimestamp", j2.c_2.a_2(0, "respondedTimestamp", "INTEGER", null, true, 1))
                val _foreignKeysRespondedConversationEntity: HashSet<Any> = HashSet<Any>(0)
                val _indicesRespondedConversationEntity: HashSet<Any> = HashSet<Any>(0)
                val _infoRespondedConversationEntity: j2.c_2 = j2.c_2("RespondedConversationEntity", _columnsRespondedConversationEntity, _foreignKeysRespondedConversationEntity, _indicesRespondedConversationEntity)
                val _existingRespondedConversationEntity: j2.c_2 = j2.c_2.a(db1, "RespondedConversationEntity")
                if (!_infoRespondedConversationEntity.equals(_existingRespondedConversationEntity)) {
                    return s_2.b_2(false, ("RespondedConversationEntity(com.evbetro.bllocjavatree.data.databases.autoresponder.RespondedConversationEntity).\n"
                            + " Expected:\n" + _infoRespondedConversationEntity + "\n"
                            + " Found:\n" + _existingRespondedConversationEntity))
                }
                return s_2.b_2(true, null)
            }
        }
        // The first hash must equal the one inserted into room_master_table above; edit both
        // together.
        val _openCallback: s_2 = s_2(configuration, _openDelegate, "1d71a9b0518168a90f9fbfdb39f631f0", "19685fa1950c606126a837c6fde47c69")
        val context: Context = configuration.a
        val _sqliteConfig: l2.c_2.b_2 = l2.c_2.b_2(context, configuration.b, _openCallback, false, false)
        return configuration.c.b(_sqliteConfig)
    }

    override fun e(): m_2 {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Every table created above is named here.
        return m_2(this, _shadowTablesMap, _viewTables, "AutoReplyEntity", "RespondedConversationEntity")
    }

    public override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(AutoReplyDao::class.java, Collections.emptyList())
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
     * threads that race on first use share one AutoReplyDaoImpl.
     */
    public override fun autoReplyDao(): AutoReplyDao {
        if (_autoReplyDao != null) {
            return _autoReplyDao!!
        }
        val dao: AutoReplyDaoImpl
        synchronized(this) {
            if (_autoReplyDao == null) {
                _autoReplyDao = AutoReplyDaoImpl(this)
            }
            // Read inside the lock, so every racing caller returns the instance stored first.
            dao = _autoReplyDao!!
        }
        return dao
    }
}
