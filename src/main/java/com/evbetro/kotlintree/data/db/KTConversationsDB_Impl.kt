/*
 * Defines and checks the SQLite schema for a store of messages, persons, threads, tags and
 * conversations, plus two join tables that link conversations to threads and to tags. f(config)
 * builds an anonymous callback that holds the schema, then passes it, with the context and name
 * taken from config, to the factory in config.c, and returns the helper that factory gives back.
 * The callback keeps the create statements, the drop statements, an open step that records the db
 * and notifies registered callbacks, and a check that compares seven expected table descriptions
 * with descriptions read from the db. The other overrides list the seven table names, register
 * Converters, and return an empty set of migration specs and an empty list of migrations.
 */
package com.evbetro.kotlintree.data.db

import android.content.Context
import converters.Converters
import h2.f_2
import h2.m_2
import h2.s_2
import java.util.Collections

/**
 * Holds no fields of its own. The open step writes the inherited field a, and several steps read
 * the inherited field g.
 */
class KTConversationsDB_Impl : KTConversationsDB() {
  public override fun f(config: f_2): l2.c_2 {
    // The callback is built with 1 and closed with two hash strings. The first hash string is the
    // same text that the create step writes into room_master_table.
    val _openCallback: s_2 = s_2(config, object : s_2.a_2(1) {
      // Creates every table. Each statement uses IF NOT EXISTS, so a table that is already present
      // is kept unchanged rather than rebuilt or cleared.
      public override fun a(db: m2.c_2) {
        // threadId and personId are plain integer columns with no REFERENCES clause. SQLite
        // therefore does not check that the thread or person they point to exists.
        db.h("CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT, `threadId` INTEGER NOT NULL, `dataMimeType` TEXT, `dataUri` TEXT, `personId` INTEGER, `text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        db.h("CREATE TABLE IF NOT EXISTS `persons` (`personId` INTEGER PRIMARY KEY AUTOINCREMENT, `uri` TEXT, `key` TEXT, `name` TEXT, `packageName` TEXT NOT NULL, `bot` INTEGER NOT NULL, `important` INTEGER NOT NULL, `photoUri` TEXT)")
        // The unique index covers the three columns together. SQLite treats NULLs as distinct in a
        // unique index, so two persons with null uri and null key in the same packageName do not
        // conflict.
        db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_persons_uri_key_packageName` ON `persons` (`uri`, `key`, `packageName`)")
        db.h("CREATE TABLE IF NOT EXISTS `threads` (`threadId` INTEGER PRIMARY KEY AUTOINCREMENT, `sbnId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `tag` TEXT, `postTime` INTEGER NOT NULL, `uid` INTEGER, `userHandle` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `conversationTitle` TEXT, `groupConversation` INTEGER NOT NULL, `threadImageUri` TEXT, `threadServiceImageUri` TEXT)")
        db.h("CREATE TABLE IF NOT EXISTS `tags` (`tagId` INTEGER PRIMARY KEY AUTOINCREMENT, `tagTitle` TEXT NOT NULL, `tagIcon` TEXT NOT NULL)")
        db.h("CREATE TABLE IF NOT EXISTS `conversations` (`conversationId` INTEGER PRIMARY KEY AUTOINCREMENT, `displayName` TEXT NOT NULL, `muted` INTEGER NOT NULL, `pinnedAtTimestamp` INTEGER, `archived` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `merged` INTEGER NOT NULL)")
        // The composite primary key lets a given conversation and thread pair be stored once.
        // Inserting (3, 7) a second time violates the key.
        db.h("CREATE TABLE IF NOT EXISTS `conversation_thread` (`conversationId` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, PRIMARY KEY(`conversationId`, `threadId`))")
        db.h("CREATE TABLE IF NOT EXISTS `conversations_tags` (`conversationId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`conversationId`, `tagId`))")
        db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row in room_master_table. Running
        // the create step again overwrites that row instead of adding another.
        db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '972137b1c8b682186a2ba81f66fc779d')")
      }

      // Drops the seven tables and leaves room_master_table in place. No table declares a foreign
      // key, so the order of the drops does not matter.
      public override fun b(db: m2.c_2) {
        db.h("DROP TABLE IF EXISTS `messages`")
        db.h("DROP TABLE IF EXISTS `persons`")
        db.h("DROP TABLE IF EXISTS `threads`")
        db.h("DROP TABLE IF EXISTS `tags`")
        db.h("DROP TABLE IF EXISTS `conversations`")
        db.h("DROP TABLE IF EXISTS `conversation_thread`")
        db.h("DROP TABLE IF EXISTS `conversations_tags`")
        val _callbacks = this@KTConversationsDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // callbacks are not notified of this event
          }
        }
      }

      public override fun c(db: m2.c_2) {
        val _callbacks = this@KTConversationsDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // callbacks are not notified of this event
          }
        }
      }

      // The db is stored in field a before l(db) runs and before any registered callback is told,
      // so by then both can read the field.
      public override fun d(db: m2.c_2) {
        this@KTConversationsDB_Impl.a = db
        this@KTConversationsDB_Impl.l(db)
        // When g is null, no callback is called. Otherwise each entry receives a(db), in the order
        // g holds them.
        val _callbacks = this@KTConversationsDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.a(db)
          }
        }
      }

      public override fun e(db: m2.c_2) {
        j2.b_2.a(db)
      }

      // Checks the seven tables one at a time, in the order they are created. It returns at the
      // first table whose expected description differs from the one read from db, so the tables
      // after it are not examined.
      public override fun f(db: m2.c_2): s_2.b_2 {
        // The initial capacity of 7 equals the number of columns put below. The schema still
        // matches if this number changes.
        val _columnsMessages: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(7)
        // The first argument is 1 for the single primary key column and 0 for every other column.
        // The fifth argument is true exactly for the columns declared NOT NULL, so messageId gets
        // false even though it is the key.
        _columnsMessages.put("messageId", j2.c_2.a_2(1, "messageId", "INTEGER", null, false, 1))
        _columnsMessages.put("threadId", j2.c_2.a_2(0, "threadId", "INTEGER", null, true, 1))
        _columnsMessages.put("dataMimeType", j2.c_2.a_2(0, "dataMimeType", "TEXT", null, false, 1))
        _columnsMessages.put("dataUri", j2.c_2.a_2(0, "dataUri", "TEXT", null, false, 1))
        _columnsMessages.put("personId", j2.c_2.a_2(0, "personId", "INTEGER", null, false, 1))
        _columnsMessages.put("text", j2.c_2.a_2(0, "text", "TEXT", null, true, 1))
        _columnsMessages.put("timestamp", j2.c_2.a_2(0, "timestamp", "INTEGER", null, true, 1))
        // An empty set means the check expects no foreign keys on this table.
        val _foreignKeysMessages: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesMessages: HashSet<j2.c_2.d_2> = HashSet<j2.c_2.d_2>(0)
        val _infoMessages: j2.c_2 = j2.c_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        // Builds the description of the table as it exists now, read from db by table name, so it
        // can be compared with the expected one.
        val _existingMessages: j2.c_2 = j2.c_2.a(db, "messages")
        // On a mismatch the method returns false with a message that prints the expected and found
        // descriptions. For example, if text were nullable in the file, this branch returns and
        // the persons table is never checked.
        if (!_infoMessages.equals(_existingMessages)) {
          return s_2.b_2(false, "messages(com.evbetro.kotlintree.data.db.entities.notifications.MessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages)
        }
        val _columnsPersons: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(8)
        _columnsPersons.put("personId", j2.c_2.a_2(1, "personId", "INTEGER", null, false, 1))
        _columnsPersons.put("uri", j2.c_2.a_2(0, "uri", "TEXT", null, false, 1))
        _columnsPersons.put("key", j2.c_2.a_2(0, "key", "TEXT", null, false, 1))
        _columnsPersons.put("name", j2.c_2.a_2(0, "name", "TEXT", null, false, 1))
        _columnsPersons.put("packageName", j2.c_2.a_2(0, "packageName", "TEXT", null, true, 1))
        _columnsPersons.put("bot", j2.c_2.a_2(0, "bot", "INTEGER", null, true, 1))
        _columnsPersons.put("important", j2.c_2.a_2(0, "important", "INTEGER", null, true, 1))
        _columnsPersons.put("photoUri", j2.c_2.a_2(0, "photoUri", "TEXT", null, false, 1))
        val _foreignKeysPersons: HashSet<Nothing> = HashSet<Nothing>(0)
        // This is the only table with an expected index. It is the unique index created with the
        // persons table.
        val _indicesPersons: HashSet<j2.c_2.d_2> = HashSet<j2.c_2.d_2>(1)
        // The entry gives the index name, true for unique, the same three columns in the same
        // order as the CREATE INDEX statement, and ASC for each column.
        _indicesPersons.add(j2.c_2.d_2("index_persons_uri_key_packageName", true, listOf("uri", "key", "packageName"), listOf("ASC", "ASC", "ASC")))
        val _infoPersons: j2.c_2 = j2.c_2("persons", _columnsPersons, _foreignKeysPersons, _indicesPersons)
        val _existingPersons: j2.c_2 = j2.c_2.a(db, "persons")
        if (!_infoPersons.equals(_existingPersons)) {
          return s_2.b_2(false, "persons(com.evbetro.kotlintree.data.db.entities.notifications.PersonEntity).\n"
                  + " Expected:\n" + _infoPersons + "\n"
                  + " Found:\n" + _existingPersons)
        }
        // Twelve columns, one for each column in the threads CREATE statement. personId is NOT
        // NULL here, while it is nullable in messages.
        val _columnsThreads: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(12)
        _columnsThreads.put("threadId", j2.c_2.a_2(1, "threadId", "INTEGER", null, false, 1))
        _columnsThreads.put("sbnId", j2.c_2.a_2(0, "sbnId", "INTEGER", null, true, 1))
        _columnsThreads.put("packageName", j2.c_2.a_2(0, "packageName", "TEXT", null, true, 1))
        _columnsThreads.put("tag", j2.c_2.a_2(0, "tag", "TEXT", null, false, 1))
        _columnsThreads.put("postTime", j2.c_2.a_2(0, "postTime", "INTEGER", null, true, 1))
        _columnsThreads.put("uid", j2.c_2.a_2(0, "uid", "INTEGER", null, false, 1))
        _columnsThreads.put("userHandle", j2.c_2.a_2(0, "userHandle", "INTEGER", null, true, 1))
        _columnsThreads.put("personId", j2.c_2.a_2(0, "personId", "INTEGER", null, true, 1))
        _columnsThreads.put("conversationTitle", j2.c_2.a_2(0, "conversationTitle", "TEXT", null, false, 1))
        _columnsThreads.put("groupConversation", j2.c_2.a_2(0, "groupConversation", "INTEGER", null, true, 1))
        _columnsThreads.put("threadImageUri", j2.c_2.a_2(0, "threadImageUri", "TEXT", null, false, 1))
        _columnsThreads.put("threadServiceImageUri", j2.c_2.a_2(0, "threadServiceImageUri", "TEXT", null, false, 1))
        val _foreignKeysThreads: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesThreads: HashSet<j2.c_2.d_2> = HashSet<j2.c_2.d_2>(0)
        val _infoThreads: j2.c_2 = j2.c_2("threads", _columnsThreads, _foreignKeysThreads, _indicesThreads)
        val _existingThreads: j2.c_2 = j2.c_2.a(db, "threads")
        if (!_infoThreads.equals(_existingThreads)) {
          return s_2.b_2(false, "threads(com.evbetro.kotlintree.data.db.entities.notifications.ThreadEntity).\n"
                  + " Expected:\n" + _infoThreads + "\n"
                  + " Found:\n" + _existingThreads)
        }
        // Both tagTitle and tagIcon are expected to be NOT NULL. A nullable column in the file
        // fails the check.
        val _columnsTags: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(3)
        _columnsTags.put("tagId", j2.c_2.a_2(1, "tagId", "INTEGER", null, false, 1))
        _columnsTags.put("tagTitle", j2.c_2.a_2(0, "tagTitle", "TEXT", null, true, 1))
        _columnsTags.put("tagIcon", j2.c_2.a_2(0, "tagIcon", "TEXT", null, true, 1))
        val _foreignKeysTags: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesTags: HashSet<j2.c_2.d_2> = HashSet<j2.c_2.d_2>(0)
        val _infoTags: j2.c_2 = j2.c_2("tags", _columnsTags, _foreignKeysTags, _indicesTags)
        val _existingTags: j2.c_2 = j2.c_2.a(db, "tags")
        if (!_infoTags.equals(_existingTags)) {
          return s_2.b_2(false, "tags(com.evbetro.kotlintree.data.db.entities.TagEntity).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags)
        }
        val _columnsConversations: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(7)
        _columnsConversations.put("conversationId", j2.c_2.a_2(1, "conversationId", "INTEGER", null, false, 1))
        _columnsConversations.put("displayName", j2.c_2.a_2(0, "displayName", "TEXT", null, true, 1))
        _columnsConversations.put("muted", j2.c_2.a_2(0, "muted", "INTEGER", null, true, 1))
        // pinnedAtTimestamp is the only nullable column of conversations besides the key. The
        // other flags are NOT NULL integers.
        _columnsConversations.put("pinnedAtTimestamp", j2.c_2.a_2(0, "pinnedAtTimestamp", "INTEGER", null, false, 1))
        _columnsConversations.put("archived", j2.c_2.a_2(0, "archived", "INTEGER", null, true, 1))
        _columnsConversations.put("deleted", j2.c_2.a_2(0, "deleted", "INTEGER", null, true, 1))
        _columnsConversations.put("merged", j2.c_2.a_2(0, "merged", "INTEGER", null, true, 1))
        val _foreignKeysConversations: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesConversations: HashSet<j2.c_2.d_2> = HashSet<j2.c_2.d_2>(0)
        val _infoConversations: j2.c_2 = j2.c_2("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations)
        val _existingConversations: j2.c_2 = j2.c_2.a(db, "conversations")
        if (!_infoConversations.equals(_existingConversations)) {
          return s_2.b_2(false, "conversations(com.evbetro.kotlintree.data.db.entities.presentation.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations)
        }
        val _columnsConversationThread: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(2)
        // In a composite key the first argument gives the column's position within PRIMARY KEY.
        // Here conversationId is 1 and threadId is 2, which matches the declaration on the
        // conversation_thread table.
        _columnsConversationThread.put("conversationId", j2.c_2.a_2(1, "conversationId", "INTEGER", null, true, 1))
        _columnsConversationThread.put("threadId", j2.c_2.a_2(2, "threadId", "INTEGER", null, true, 1))
        val _foreignKeysConversationThread: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesConversationThread: HashSet<j2.c_2.d_2> = HashSet<j2.c_2.d_2>(0)
        val _infoConversationThread: j2.c_2 = j2.c_2("conversation_thread", _columnsConversationThread, _foreignKeysConversationThread, _indicesConversationThread)
        val _existingConversationThread: j2.c_2 = j2.c_2.a(db, "conversation_thread")
        if (!_infoConversationThread.equals(_existingConversationThread)) {
          return s_2.b_2(false, "conversation_thread(com.evbetro.kotlintree.data.db.entities.crossreferences.ConversationXThread).\n"
                  + " Expected:\n" + _infoConversationThread + "\n"
                  + " Found:\n" + _existingConversationThread)
        }
        val _columnsConversationsTags: HashMap<String, j2.c_2.a_2> = HashMap<String, j2.c_2.a_2>(2)
        // The same pattern as conversation_thread applies: conversationId is at position 1 and
        // tagId at position 2, and both are NOT NULL.
        _columnsConversationsTags.put("conversationId", j2.c_2.a_2(1, "conversationId", "INTEGER", null, true, 1))
        _columnsConversationsTags.put("tagId", j2.c_2.a_2(2, "tagId", "INTEGER", null, true, 1))
        val _foreignKeysConversationsTags: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesConversationsTags: HashSet<j2.c_2.d_2> = HashSet<j2.c_2.d_2>(0)
        val _infoConversationsTags: j2.c_2 = j2.c_2("conversations_tags", _columnsConversationsTags, _foreignKeysConversationsTags, _indicesConversationsTags)
        val _existingConversationsTags: j2.c_2 = j2.c_2.a(db, "conversations_tags")
        if (!_infoConversationsTags.equals(_existingConversationsTags)) {
          return s_2.b_2(false, "conversations_tags(com.evbetro.kotlintree.data.db.entities.crossreferences.ConversationXTag).\n"
                  + " Expected:\n" + _infoConversationsTags + "\n"
                  + " Found:\n" + _existingConversationsTags)
        }
        // This line is reached only when all seven tables compared equal. It returns true with no
        // message.
        return s_2.b_2(true, null)
      }
    }, "972137b1c8b682186a2ba81f66fc779d", "dab529b70b4b5e349ca1f37a9f407104")
    // The context, config.b and the callback are combined into the configuration handed to
    // config.c. The two false flags are passed through unchanged.
    val _context: Context = config.a
    val _sqliteConfig: l2.c_2.b_2 = l2.c_2.b_2(_context, config.b, _openCallback, false, false)
    val _helper: l2.c_2 = config.c.b(_sqliteConfig)
    return _helper
  }

  /**
   * Passes this object, empty shadow table and view maps, and the same seven table names used in
   * the create statements. room_master_table is left out.
   */
  public override fun e(): m_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return m_2(this, _shadowTablesMap, _viewTables, "messages","persons","threads","tags","conversations","conversation_thread","conversations_tags")
  }

  /**
   * Converters is the only registered class, and its list of dependent classes is empty.
   */
  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(Converters::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * A new, empty set is returned on every call, so no auto-migration spec is declared.
   */
  public override fun i(): Set<Class<out i2.a_2>> {
    val _autoMigrationSpecsSet: HashSet<Class<out i2.a_2>> = HashSet<Class<out i2.a_2>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The argument is never read. A new, empty list is returned on every call.
   */
  public override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = ArrayList()
    return _autoMigrations
  }
}
