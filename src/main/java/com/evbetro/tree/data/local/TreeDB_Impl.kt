/*
 * Implements TreeDB for Room by building the SQLite open helper, whose delegate creates, drops and
 * checks six tables, and by handing out one lazily made DAO object per accessor. Room opens the
 * database through the helper from createOpenHelper: on a new file createAllTables runs and then
 * onCreate, and each open goes through onOpen, which links the invalidation tracker to the
 * connection. RoomOpenHelper calls onPreMigrate before running migrations and onValidateSchema to
 * check their outcome against the expected tables. The invalidation tracker watches the same six
 * tables, and clearAllTables empties them inside one transaction.
 */
package com.evbetro.tree.data.local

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
import app.conversation2.PageDao
import app.conversation2.SourceDao
import app.conversation2.PersonDao
import app.conversation2.TagDao
import app.conversation2.TagDaoImpl
import app.conversation2.TextDao
import app.conversation2.MessageDaoImpl
import app.conversation2.ThreadDao
import app.conversation2.ThreadStore
import app.conversation2.ThreadTagDaoImpl

/**
 * Each DAO field is a Kotlin lazy built with this database as its argument, so a DAO object exists
 * only after its accessor is first called.
 */
@Suppress("UNCHECKED_CAST")
public class TreeDB_Impl : TreeDB() {
    /**
     * With lazy's default synchronized mode, two threads calling messageDao() at once still get a
     * single MessageDaoImpl.
     */
    private val _messageDao: Lazy<TextDao> = lazy {
        MessageDaoImpl(this)
    }

    private val _personDao: Lazy<SourceDao> = lazy {
        PersonDao(this)
    }

    private val _threadDao: Lazy<PageDao> = lazy {
        ThreadDao(this)
    }

    private val _tagDao: Lazy<TagDao> = lazy {
        TagDaoImpl(this)
    }

    private val _conversationDao: Lazy<ThreadStore> = lazy {
        ThreadTagDaoImpl(this)
    }


    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate carries schema version 2; the first hash string matches the one written
        // into room_master_table, and RoomOpenHelper checks the stored value against these hashes
        // when the file is opened.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(connection: SupportSQLiteDatabase) {
                // messageId has no NOT NULL, so inserting null or leaving it out lets SQLite
                // assign the next AUTOINCREMENT id; threadId and personId are plain integers with
                // no foreign key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT, `threadId` INTEGER NOT NULL, `dataMimeType` TEXT, `dataUri` TEXT, `dataRemoteUri` TEXT, `dataDownloaded` INTEGER NOT NULL, `personId` INTEGER, `text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                // SQLite treats NULLs as distinct in a unique index, so two messages with null
                // personId, the same text and the same timestamp do not collide, while a repeated
                // non-null triple does.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_personId_text_timestamp` ON `messages` (`personId`, `text`, `timestamp`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `persons` (`personId` INTEGER PRIMARY KEY AUTOINCREMENT, `uri` TEXT, `key` TEXT, `name` TEXT, `packageName` TEXT NOT NULL, `bot` INTEGER NOT NULL, `important` INTEGER NOT NULL, `photoUri` TEXT)")
                // Same NULL rule as above: two persons with null uri, null key and the same
                // packageName can both be inserted.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_persons_uri_key_packageName` ON `persons` (`uri`, `key`, `packageName`)")
                // threads has no index besides its integer key, so lookups by sbnId, packageName
                // or tag scan the table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `threads` (`threadId` INTEGER PRIMARY KEY AUTOINCREMENT, `sbnId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `tag` TEXT, `postTime` INTEGER NOT NULL, `uid` INTEGER, `userHandle` INTEGER NOT NULL, `conversationTitle` TEXT, `displayName` TEXT, `groupConversation` INTEGER NOT NULL, `threadImageUri` TEXT, `isPinned` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `idInService` TEXT)")
                // label is the whole primary key, so at most one tags row exists per label text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`label` TEXT NOT NULL, `emoji` TEXT NOT NULL, PRIMARY KEY(`label`))")
                // The composite key allows each label at most once per threadId, while one label
                // can sit on many threads.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `threadTags` (`label` TEXT NOT NULL, `threadId` INTEGER NOT NULL, PRIMARY KEY(`label`, `threadId`))")
                // Each (threadId, mergedId) pair is stored once; reversed pairs such as (1, 2) and
                // (2, 1) are separate rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`threadId` INTEGER NOT NULL, `mergedId` INTEGER NOT NULL, PRIMARY KEY(`threadId`, `mergedId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single master row, overwriting the stored identity
                // hash instead of adding a second row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce1dbef7769e16afb12bc1ac117f1aa0')")
            }

            // Drops only the six app tables; room_master_table stays and createAllTables rewrites
            // its hash afterwards.
            override fun dropAllTables(connection: SupportSQLiteDatabase) {
                connection.execSQL("DROP TABLE IF EXISTS `messages`")
                connection.execSQL("DROP TABLE IF EXISTS `persons`")
                connection.execSQL("DROP TABLE IF EXISTS `threads`")
                connection.execSQL("DROP TABLE IF EXISTS `tags`")
                connection.execSQL("DROP TABLE IF EXISTS `threadTags`")
                connection.execSQL("DROP TABLE IF EXISTS `conversations`")
                // mCallbacks holds the RoomDatabase.Callback objects set on the builder and is
                // null when none were added, hence the check before each loop.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(connection)
                    }
                }
            }

            // Runs only after createAllTables on a new database, so callbacks see empty tables
            // they can seed.
            override fun onCreate(connection: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(connection)
                    }
                }
            }

            override fun onOpen(connection: SupportSQLiteDatabase) {
                // The connection is stored before the tracker set-up and the user callbacks, so
                // both work against this open database.
                mDatabase = connection
                // Sets up change tracking on this connection; without it observers of the six
                // tables would not learn about writes.
                internalInitInvalidationTracker(connection)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(connection)
                    }
                }
            }

            override fun onPreMigrate(connection: SupportSQLiteDatabase) {
                // Clears Room's full-text sync triggers before migrations; none of the six tables
                // here is declared as a full-text table.
                dropFtsSyncTriggers(connection)
            }

            // Compares each table's expected schema with the one found in the database.
            override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Capacity hints such as 9 equal the number of columns in each table's map.
                val _columnsMessages: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
                // Column arguments are name, declared type, not-null flag, primary-key position,
                // default value and origin; messageId gets position 1 and not-null false, matching
                // its CREATE statement.
                _columnsMessages.put("messageId", TableInfo.Column("messageId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                // Position 0 marks a column outside the primary key; true here means NOT NULL with
                // no default, so inserts must give threadId a value.
                _columnsMessages.put("threadId", TableInfo.Column("threadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMessages.put("dataMimeType", TableInfo.Column("dataMimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMessages.put("dataUri", TableInfo.Column("dataUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMessages.put("dataRemoteUri", TableInfo.Column("dataRemoteUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMessages.put("dataDownloaded", TableInfo.Column("dataDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMessages.put("personId", TableInfo.Column("personId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMessages.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // An empty foreign-key set means the live table must also declare no foreign keys
                // for the check to pass.
                val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMessages: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                // The index must match by name, uniqueness, column order and sort order; renaming
                // it or dropping UNIQUE fails validation.
                _indicesMessages.add(TableInfo.Index("index_messages_personId_text_timestamp", true, listOf("personId", "text", "timestamp"), listOf("ASC", "ASC", "ASC")))
                val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
                val _existingMessages: TableInfo = TableInfo.read(connection, "messages")
                if (!_infoMessages.equals(_existingMessages)) {
                    // The message names the table and entity class and prints expected and found
                    // schemas, so a log shows which column or index differs.
                    return RoomOpenHelper.ValidationResult(false, "messages(com.evbetro.tree.data.local.entities.models.MessageEntity).\n" +
                            " Expected:\n" + _infoMessages + "\n" +
                            " Found:\n" + _existingMessages)
                }
                // Validation stops at the first mismatched table, so persons is only checked once
                // messages matched.
                val _columnsPersons: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                // personId mirrors messageId: primary-key position 1 with the not-null flag false.
                _columnsPersons.put("personId", TableInfo.Column("personId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPersons.put("uri", TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPersons.put("key", TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPersons.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPersons.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPersons.put("bot", TableInfo.Column("bot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPersons.put("important", TableInfo.Column("important", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPersons.put("photoUri", TableInfo.Column("photoUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPersons: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPersons: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesPersons.add(TableInfo.Index("index_persons_uri_key_packageName", true, listOf("uri", "key", "packageName"), listOf("ASC", "ASC", "ASC")))
                val _infoPersons: TableInfo = TableInfo("persons", _columnsPersons, _foreignKeysPersons, _indicesPersons)
                val _existingPersons: TableInfo = TableInfo.read(connection, "persons")
                if (!_infoPersons.equals(_existingPersons)) {
                    return RoomOpenHelper.ValidationResult(false, "persons(com.evbetro.tree.data.local.entities.models.PersonEntity).\n" +
                            " Expected:\n" + _infoPersons + "\n" +
                            " Found:\n" + _existingPersons)
                }
                // All 16 threads columns are listed; the boolean-like flags such as isPinned are
                // NOT NULL integers, while uid and idInService may be null.
                val _columnsThreads: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(16)
                _columnsThreads.put("threadId", TableInfo.Column("threadId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("sbnId", TableInfo.Column("sbnId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("postTime", TableInfo.Column("postTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("uid", TableInfo.Column("uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("userHandle", TableInfo.Column("userHandle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("conversationTitle", TableInfo.Column("conversationTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("groupConversation", TableInfo.Column("groupConversation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("threadImageUri", TableInfo.Column("threadImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("isPinned", TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("isMuted", TableInfo.Column("isMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("isArchived", TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreads.put("idInService", TableInfo.Column("idInService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysThreads: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                // No indices are expected, so any index added to threads by hand makes validation
                // fail.
                val _indicesThreads: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoThreads: TableInfo = TableInfo("threads", _columnsThreads, _foreignKeysThreads, _indicesThreads)
                val _existingThreads: TableInfo = TableInfo.read(connection, "threads")
                if (!_infoThreads.equals(_existingThreads)) {
                    return RoomOpenHelper.ValidationResult(false, "threads(com.evbetro.tree.data.local.entities.models.ThreadEntity).\n" +
                            " Expected:\n" + _infoThreads + "\n" +
                            " Found:\n" + _existingThreads)
                }
                val _columnsTags: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                // label is both NOT NULL and primary-key position 1, unlike the integer keys
                // above.
                _columnsTags.put("label", TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTags.put("emoji", TableInfo.Column("emoji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTags: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesTags: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoTags: TableInfo = TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags)
                val _existingTags: TableInfo = TableInfo.read(connection, "tags")
                if (!_infoTags.equals(_existingTags)) {
                    return RoomOpenHelper.ValidationResult(false, "tags(com.evbetro.tree.data.local.entities.models.TagEntity).\n" +
                            " Expected:\n" + _infoTags + "\n" +
                            " Found:\n" + _existingTags)
                }
                val _columnsThreadTags: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                // Positions 1 and 2 give key order (label, threadId); swapping them would not
                // match PRIMARY KEY(`label`, `threadId`).
                _columnsThreadTags.put("label", TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreadTags.put("threadId", TableInfo.Column("threadId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysThreadTags: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesThreadTags: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoThreadTags: TableInfo = TableInfo("threadTags", _columnsThreadTags, _foreignKeysThreadTags, _indicesThreadTags)
                val _existingThreadTags: TableInfo = TableInfo.read(connection, "threadTags")
                if (!_infoThreadTags.equals(_existingThreadTags)) {
                    return RoomOpenHelper.ValidationResult(false, "threadTags(com.evbetro.tree.data.local.entities.models.ThreadTagEntity).\n" +
                            " Expected:\n" + _infoThreadTags + "\n" +
                            " Found:\n" + _existingThreadTags)
                }
                val _columnsConversations: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                // threadId then mergedId form the key, matching the declared PRIMARY KEY order.
                _columnsConversations.put("threadId", TableInfo.Column("threadId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsConversations.put("mergedId", TableInfo.Column("mergedId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysConversations: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesConversations: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoConversations: TableInfo = TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations)
                val _existingConversations: TableInfo = TableInfo.read(connection, "conversations")
                if (!_infoConversations.equals(_existingConversations)) {
                    return RoomOpenHelper.ValidationResult(false, "conversations(com.evbetro.tree.data.local.entities.models.ConversationEntity).\n" +
                            " Expected:\n" + _infoConversations + "\n" +
                            " Found:\n" + _existingConversations)
                }
                // Reached only when all six tables matched their expected form.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "ce1dbef7769e16afb12bc1ac117f1aa0", "7c211084eb874f709282d2b461654711")
        // The helper config takes the context, the database name and the callback built above; a
        // null name gives an in-memory database.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory from the Room configuration decides which SQLite helper opens the file.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty because there are no full-text shadow tables and no views to
        // resolve into base tables.
        val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)
        // Only these six table names are observed, so writes to room_master_table or to tables
        // made by hand notify nobody.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages", "persons", "threads", "tags", "threadTags", "conversations")
    }

    /**
     * Each DAO class maps to an empty list, so no DAO requires a type converter from the builder
     * configuration.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SourceDao::class.java, emptyList())
        _typeConvertersMap.put(PageDao::class.java, emptyList())
        _typeConvertersMap.put(TextDao::class.java, emptyList())
        _typeConvertersMap.put(TagDao::class.java, emptyList())
        _typeConvertersMap.put(ThreadStore::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared, so Room expects none to be supplied.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations are declared; moving the database to version 2 depends only on
     * migrations from Room's builder configuration.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Runs all deletes in one transaction, so a failure partway leaves every table as it was.
     */
    override fun clearAllTables() {
        runInTransaction {
            for (table in listOf("messages", "persons", "threads", "tags", "threadTags", "conversations")) {
                // DELETE removes rows but keeps tables and indices; AUTOINCREMENT counters are
                // kept too, so new messageId, personId and threadId values continue past the old
                // ones.
                openHelper.writableDatabase.execSQL("DELETE FROM `$table`")
            }
        }
    }

    /**
     * Each accessor returns the lazy value, so repeated calls on one database give the same DAO
     * object.
     */
    override fun messageDao(): TextDao = _messageDao.value

    override fun tagDao(): TagDao = _tagDao.value

    override fun threadDao(): PageDao = _threadDao.value

    /**
     * personDao() returns a PersonDao typed as SourceDao, built the first time this accessor is
     * called.
     */
    override fun personDao(): SourceDao = _personDao.value

    override fun conversationDao(): ThreadStore = _conversationDao.value
}
