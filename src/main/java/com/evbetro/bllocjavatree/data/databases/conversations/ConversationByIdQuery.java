/*
 * Runs one prepared Room query and turns its first row into a ConversationAndTags, pairing that
 * row's Conversation with a list of ConversationEntity objects keyed by the row's id. call() makes
 * two passes over one cursor. The first pass collects every distinct non-null id into a
 * LongSparseArray of empty lists and hands that map to dao.loadConversationsByMergedIds. The
 * second pass maps the first row and attaches the list stored under its id. Both passes run inside
 * one transaction opened on dao.database, and sqlQuery is read by call() and released by
 * finalize().
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import miravia.Conversation;
import miravia.ConversationAndTags;
import app.ui2.JsonListParser;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * call() returns a plain Object, so callers cast it to ConversationAndTags; it is null when the
 * query yields no rows.
 */
public final class ConversationByIdQuery implements Callable {
    /**
     * Supplies both the RoomDatabase the query runs on and the loader that receives the per-id
     * lists.
     */
    public final ConversationDao2 dao;
    /**
     * Prepared statement executed by call(); its result must contain every column name looked up
     * below, or getColumnIndexOrThrow throws before any row is read.
     */
    public final RoomSQLiteQuery sqlQuery;

    public ConversationByIdQuery(ConversationDao2 conversationDao, RoomSQLiteQuery roomsqlquery) {
        this.dao = conversationDao;
        this.sqlQuery = roomsqlquery;
    }

    /**
     * setTransactionSuccessful is reached only after the key scan, the loader call and the row
     * mapping all finish; an exception at any step skips it, so endTransaction in the outer
     * finally ends the transaction without committing.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Long _tmpConversationId;
        RoomDatabase __db = this.dao.database;
        // The transaction spans both the main query and the loader call, so both reads happen
        // within one transaction.
        __db.beginTransaction();
        try {
            // The cursor is closed in the inner finally, before the transaction ends in the outer
            // one, on normal return and on exception alike.
            Cursor _cursor = DBUtil.query(__db, this.sqlQuery, true);
            ConversationAndTags conversationAndTags = null;
            try {
                // Each column position is resolved by name once, up front; a missing name throws
                // here and leaves the transaction unmarked.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfProfilePicUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
                int _cursorIndexOfCustomProfilePicUri = CursorUtil.getColumnIndexOrThrow(_cursor, "customProfilePicURI");
                int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                int _cursorIndexOfCustomDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "customDisplayName");
                int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                int _cursorIndexOfActiveConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeConversationId");
                int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
                int _cursorIndexOfLastMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
                int _cursorIndexOfLastMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagingService");
                int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
                int _cursorIndexOfUnreadNotificationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
                int _cursorIndexOfIsMerged = CursorUtil.getColumnIndexOrThrow(_cursor, "isMerged");
                int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
                int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
                int _cursorIndexOfSnoozeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
                int _cursorIndexOfPinnedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedTimestamp");
                int _cursorIndexOfNumConversations = CursorUtil.getColumnIndexOrThrow(_cursor, "numConversations");
                int _cursorIndexOfMessagingServices = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingServices");
                // Maps each conversation id in the result to its own list; the lists start empty
                // and are handed to the loader below before any row is mapped.
                LongSparseArray<ArrayList<ConversationEntity>> _collectionConversations = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    // Rows with a NULL id add no key, and a repeated id keeps its first list: ids
                    // 7, 7 and 9 give keys 7 and 9, and both id-7 rows would share one list
                    // object.
                    Long _tmpKey = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpKey != null && !_collectionConversations.containsKey(_tmpKey)) {
                        _collectionConversations.put(_tmpKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row, since the key scan leaves the cursor past the
                // last row.
                _cursor.moveToPosition(-1);
                // Must run after every key is known and before mapping, because the mapping step
                // takes its list straight from this same map.
                this.dao.loadConversationsByMergedIds(_collectionConversations);
                // Only the first row is mapped; later rows contribute keys to the loader but
                // produce no result. With no rows this branch is skipped and null is returned.
                if (_cursor.moveToFirst()) {
                    Conversation _tmpConversation = null;
                    // A Conversation is built if at least one of the 21 columns is non-null; a row
                    // where every column is NULL still yields a ConversationAndTags, with
                    // mergedEntity null.
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfProfilePicUri) || !_cursor.isNull(_cursorIndexOfCustomProfilePicUri) || !_cursor.isNull(_cursorIndexOfDisplayName) || !_cursor.isNull(_cursorIndexOfCustomDisplayName) || !_cursor.isNull(_cursorIndexOfPhoneNumber) || !_cursor.isNull(_cursorIndexOfActiveConversationId) || !_cursor.isNull(_cursorIndexOfLastMessage) || !_cursor.isNull(_cursorIndexOfLastMessageSender) || !_cursor.isNull(_cursorIndexOfLastMessagingService) || !_cursor.isNull(_cursorIndexOfLastMessageTimestamp) || !_cursor.isNull(_cursorIndexOfUnreadNotificationCount) || !_cursor.isNull(_cursorIndexOfIsMerged) || !_cursor.isNull(_cursorIndexOfIsGroup) || !_cursor.isNull(_cursorIndexOfIsArchived) || !_cursor.isNull(_cursorIndexOfIsDeleted) || !_cursor.isNull(_cursorIndexOfIsMuted) || !_cursor.isNull(_cursorIndexOfSnoozeTime) || !_cursor.isNull(_cursorIndexOfPinnedTimestamp) || !_cursor.isNull(_cursorIndexOfNumConversations) || !_cursor.isNull(_cursorIndexOfMessagingServices)) {
                        // Text columns are tested with isNull first, so SQL NULL stays Java null.
                        String _tmpProfilePicUri = _cursor.isNull(_cursorIndexOfProfilePicUri) ? null : _cursor.getString(_cursorIndexOfProfilePicUri);
                        String _tmpCustomProfilePicUri = _cursor.isNull(_cursorIndexOfCustomProfilePicUri) ? null : _cursor.getString(_cursorIndexOfCustomProfilePicUri);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        String _tmpCustomDisplayName = _cursor.isNull(_cursorIndexOfCustomDisplayName) ? null : _cursor.getString(_cursorIndexOfCustomDisplayName);
                        String _tmpLastMessage = _cursor.isNull(_cursorIndexOfLastMessage) ? null : _cursor.getString(_cursorIndexOfLastMessage);
                        String _tmpLastMessagingService = _cursor.isNull(_cursorIndexOfLastMessagingService) ? null : _cursor.getString(_cursorIndexOfLastMessagingService);
                        // Boxed, so a NULL timestamp becomes a null Long rather than a number.
                        Long _tmpLastMessageTimestamp = _cursor.isNull(_cursorIndexOfLastMessageTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastMessageTimestamp));
                        boolean _tmpIsMuted = false;
                        // Count, group flag and snooze time are read as primitives, with no isNull
                        // test.
                        int _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
                        // Integer flags become booleans by a non-zero test: 0 gives false, and 1
                        // or any other value gives true.
                        boolean _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
                        long _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                        // parseStringList receives the messagingServices text, or null when that
                        // column is NULL, and its list goes to the constructor.
                        List<String> _tmpMessagingServices = JsonListParser.parseStringList(_cursor.isNull(_cursorIndexOfMessagingServices) ? null : _cursor.getString(_cursorIndexOfMessagingServices));
                        // The constructor takes eleven values. Id, phone number, active id,
                        // sender, the remaining flags, pinned time and count are assigned as
                        // fields afterwards.
                        Conversation _tmpLoadedConversation = new Conversation(_tmpProfilePicUri, _tmpCustomProfilePicUri, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
                        _tmpLoadedConversation.id = _cursor.getLong(_cursorIndexOfId);
                        _tmpLoadedConversation.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
                        _tmpLoadedConversation.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
                        _tmpLoadedConversation.lastMessageSender = _cursor.isNull(_cursorIndexOfLastMessageSender) ? null : _cursor.getString(_cursorIndexOfLastMessageSender);
                        _tmpLoadedConversation.isMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
                        _tmpLoadedConversation.isArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        _tmpLoadedConversation.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                        // isMuted starts false and flips only when the column is non-zero, which
                        // gives the same result as the direct comparison used for the other flags.
                        if (_cursor.getInt(_cursorIndexOfIsMuted) != 0) {
                            _tmpIsMuted = true;
                        }
                        _tmpLoadedConversation.isMuted = _tmpIsMuted;
                        _tmpLoadedConversation.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
                        _tmpLoadedConversation.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
                        _tmpConversation = _tmpLoadedConversation;
                    }
                    // The id is read again as a boxed value, so a NULL id can select the fallback
                    // list below.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpConversationId = null;
                    } else {
                        _tmpConversationId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    }
                    // A non-null id fetches the list created for it in the key scan; a NULL id
                    // gets a new empty list that is not stored in the map.
                    ArrayList<ConversationEntity> _tmpTagsCollection = _tmpConversationId != null ? _collectionConversations.get(_tmpConversationId) : new ArrayList<>();
                    // The item is created even when _tmpConversation is null, so a cursor with at
                    // least one row never yields a null result.
                    ConversationAndTags _item = new ConversationAndTags();
                    conversationAndTags = _item;
                    _item.mergedEntity = _tmpConversation;
                    _item.conversations = _tmpTagsCollection;
                }
                // Reached only when nothing above threw; marking success here lets endTransaction
                // commit.
                __db.setTransactionSuccessful();
                return conversationAndTags;
            } finally {
                _cursor.close();
            }
        } finally {
            // Runs on every exit path and ends the transaction, without committing when success
            // was not marked.
            __db.endTransaction();
        }
    }

    /**
     * Releases sqlQuery when the garbage collector finalizes this Callable, tying the query's
     * lifetime to this object rather than to any single call().
     */
    @Override
    public final void finalize() {
        this.sqlQuery.release();
    }
}
