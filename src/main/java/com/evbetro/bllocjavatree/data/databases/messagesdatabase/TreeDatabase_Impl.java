/*
 * Builds the Room open helper for a database holding the single MessageEntity table at schema
 * version 9. On first creation the delegate runs the CREATE statements and records the identity
 * hash. On every open it keeps the database handle and starts invalidation tracking, and after
 * migrations it compares the live table with the expected column list. The invalidation tracker
 * watches MessageEntity, clearAllTables empties it, and messageDao lazily builds one shared
 * MessageDaoImpl.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates and checks the MessageEntity table (version 9) and hands out one MessageDaoImpl.
 */
public final class TreeDatabase_Impl extends TreeDatabase {
    /**
     * volatile so the unlocked read in messageDao sees a fully built DAO that another thread set.
     */
    private volatile MessageDao messageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 9 is the schema version; an older database on disk goes through migration, and
        // afterwards onValidateSchema must pass.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags here must match the TableInfo built in
                // onValidateSchema, or validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idInService` TEXT, `conversationId` INTEGER, `sender` TEXT, `messagingService` TEXT, `type` TEXT, `textContent` TEXT, `resourceContent` TEXT, `time` INTEGER, `hasQuotedMessage` INTEGER, `quotedMessageSender` TEXT, `quotedMessageContent` TEXT, `link` TEXT, `media` TEXT, `canDownload` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `isDownloadFailed` INTEGER NOT NULL, `isSent` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the one passed to
                // RoomOpenHelper below; if they differ, Room refuses the database.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3df70dc4e6f214f1bb3f490b6483cd74')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Called before migrations run; Room's FTS sync triggers are dropped here, though
                // this schema defines no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                // id is the only primary-key column, at position 1, and it is not null.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                String[] text = {"idInService", "sender", "messagingService", "type", "textContent", "resourceContent",
                        "quotedMessageSender", "quotedMessageContent", "link", "media"};
                for (String name : text) {
                    columns.put(name, new TableInfo.Column(name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                for (String name : new String[] {"conversationId", "time", "hasQuotedMessage"}) {
                    columns.put(name, new TableInfo.Column(name, "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                for (String name : new String[] {"canDownload", "isDownloaded", "isDownloadFailed", "isSent"}) {
                    // These four columns match the NOT NULL columns of the CREATE statement.
                    columns.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                // The empty sets mean the table has no foreign keys and no indices.
                TableInfo expected = new TableInfo("MessageEntity", columns, new HashSet<>(), new HashSet<>());
                TableInfo found = TableInfo.read(db, "MessageEntity");
                // If the tables differ, both table descriptions go into the message, so the
                // differing column can be read off.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageEntity.\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        RoomOpenHelper callback = new RoomOpenHelper(configuration, delegate, "3df70dc4e6f214f1bb3f490b6483cd74");
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(
                configuration.context, configuration.name, callback, false, false));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or view mappings; only MessageEntity is observed.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "MessageEntity");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows but keeps the table and the master row.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `MessageEntity`");
    }

    @Override
    public MessageDao messageDao() {
        // Double-checked locking: the second null test under the lock stops two threads from each
        // building a DAO.
        if (messageDao == null) {
            synchronized (this) {
                if (messageDao == null) messageDao = new MessageDaoImpl(this);
            }
        }
        return messageDao;
    }
}
