/*
 * Runs a prepared Room query and maps every row to a ConversationWithMessages that holds a
 * Conversation and the Tag list loaded for that row's id. call() first walks the cursor to put
 * each distinct non-null id into a LongSparseArray of empty Tag lists and passes that map to
 * dao.loadTagsByMergedIds. It then rewinds and builds one item per row, in cursor order. All of
 * this runs in one transaction on dao.database. The result shape matches
 * ConversationsWithTagsListQuery; only the way isMuted is assigned differs.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import miravia.Conversation;
import app.ui2.JsonListParser;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.conversation.model.ConversationWithMessages;
import app.conversation.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * call() returns its ArrayList as a plain Object; it holds one item per row and is empty when
 * there are no rows.
 */
public final class ConversationsWithTagsQuery implements Callable {
    /**
     * Source of the database and of the tag loader called from call().
     */
    public final ConversationDao2 dao;
    /**
     * Prepared statement run by call() and released by finalize(); its columns must match the
     * names looked up below.
     */
    public final RoomSQLiteQuery sqlQuery;

    public ConversationsWithTagsQuery(ConversationDao2 conversationDao, RoomSQLiteQuery roomsqlquery) {
        this.dao = conversationDao;
        this.sqlQuery = roomsqlquery;
    }

    /**
     * The transaction is marked successful only after the whole list is built. A throw from any
     * step, including getColumnIndexOrThrow or the loader, skips the mark, and endTransaction then
     * ends it without commit.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Long _tmpConversationId;
        RoomDatabase __db = this.dao.database;
        __db.beginTransaction();
        try {
            // Opened inside the transaction, so the key scan, the tag load and the mapping run
            // within the same transaction.
            Cursor _cursor = DBUtil.query(__db, this.sqlQuery, true);
            try {
                // Each column index is found once by name and reused for every row; an absent
                // column throws here.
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
                // Keyed by conversation id; each value begins as an empty list and is passed as
                // part of this map to the loader.
                LongSparseArray<ArrayList<Tag>> _collectionTags = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    // NULL ids are skipped and a key already present is not replaced: ids 4, 4 and
                    // 8 give two keys, and both id-4 rows later share one list.
                    Long _tmpKey = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpKey != null && !_collectionTags.containsKey(_tmpKey)) {
                        _collectionTags.put(_tmpKey, new ArrayList<>());
                    }
                }
                // The key scan left the cursor after the last row; moving to -1 lets the next
                // moveToNext land on row 0 again.
                _cursor.moveToPosition(-1);
                // Must happen between the key scan and the mapping loop, because the loop reads
                // each row's list from this map.
                this.dao.loadTagsByMergedIds(_collectionTags);
                // Presized to getCount(); each row appends exactly one item.
                ArrayList<ConversationWithMessages> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    Conversation _tmpConversation = null;
                    // A Conversation is built if any of the 21 columns holds a value; a row with
                    // all columns NULL still adds an item, with mergedEntity null.
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfProfilePicUri) || !_cursor.isNull(_cursorIndexOfCustomProfilePicUri) || !_cursor.isNull(_cursorIndexOfDisplayName) || !_cursor.isNull(_cursorIndexOfCustomDisplayName) || !_cursor.isNull(_cursorIndexOfPhoneNumber) || !_cursor.isNull(_cursorIndexOfActiveConversationId) || !_cursor.isNull(_cursorIndexOfLastMessage) || !_cursor.isNull(_cursorIndexOfLastMessageSender) || !_cursor.isNull(_cursorIndexOfLastMessagingService) || !_cursor.isNull(_cursorIndexOfLastMessageTimestamp) || !_cursor.isNull(_cursorIndexOfUnreadNotificationCount) || !_cursor.isNull(_cursorIndexOfIsMerged) || !_cursor.isNull(_cursorIndexOfIsGroup) || !_cursor.isNull(_cursorIndexOfIsArchived) || !_cursor.isNull(_cursorIndexOfIsDeleted) || !_cursor.isNull(_cursorIndexOfIsMuted) || !_cursor.isNull(_cursorIndexOfSnoozeTime) || !_cursor.isNull(_cursorIndexOfPinnedTimestamp) || !_cursor.isNull(_cursorIndexOfNumConversations) || !_cursor.isNull(_cursorIndexOfMessagingServices)) {
                        // String columns are read only when not NULL, so NULL maps to Java null.
                        String _tmpProfilePicUri = _cursor.isNull(_cursorIndexOfProfilePicUri) ? null : _cursor.getString(_cursorIndexOfProfilePicUri);
                        String _tmpCustomProfilePicUri = _cursor.isNull(_cursorIndexOfCustomProfilePicUri) ? null : _cursor.getString(_cursorIndexOfCustomProfilePicUri);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        String _tmpCustomDisplayName = _cursor.isNull(_cursorIndexOfCustomDisplayName) ? null : _cursor.getString(_cursorIndexOfCustomDisplayName);
                        String _tmpLastMessage = _cursor.isNull(_cursorIndexOfLastMessage) ? null : _cursor.getString(_cursorIndexOfLastMessage);
                        String _tmpLastMessagingService = _cursor.isNull(_cursorIndexOfLastMessagingService) ? null : _cursor.getString(_cursorIndexOfLastMessagingService);
                        // Boxed Long, so a NULL timestamp is kept as null.
                        Long _tmpLastMessageTimestamp = _cursor.isNull(_cursorIndexOfLastMessageTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastMessageTimestamp));
                        // Local mute flag; it stays false unless the isMuted column is non-zero.
                        boolean _tmpIsMuted = false;
                        // Read as primitives with no isNull test, unlike the text columns above.
                        int _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
                        // Non-zero test: 0 gives false, while 1 or any other integer gives true.
                        boolean _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
                        long _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                        // parseStringList gets the raw messagingServices text, or null for a NULL
                        // column, and its list is passed to the constructor.
                        List<String> _tmpMessagingServices = JsonListParser.parseStringList(_cursor.isNull(_cursorIndexOfMessagingServices) ? null : _cursor.getString(_cursorIndexOfMessagingServices));
                        // The constructor covers eleven values; the rest are set on fields just
                        // after.
                        _tmpConversation = new Conversation(_tmpProfilePicUri, _tmpCustomProfilePicUri, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
                        _tmpConversation.id = _cursor.getLong(_cursorIndexOfId);
                        _tmpConversation.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
                        _tmpConversation.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
                        _tmpConversation.lastMessageSender = _cursor.isNull(_cursorIndexOfLastMessageSender) ? null : _cursor.getString(_cursorIndexOfLastMessageSender);
                        _tmpConversation.isMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
                        _tmpConversation.isArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        _tmpConversation.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                        // Setting the flag only on a non-zero value gives the same boolean as a
                        // direct comparison.
                        if (_cursor.getInt(_cursorIndexOfIsMuted) != 0) {
                            _tmpIsMuted = true;
                        }
                        _tmpConversation.isMuted = _tmpIsMuted;
                        _tmpConversation.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
                        _tmpConversation.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
                    }
                    // Re-reads the id as a boxed value so a NULL id can be told apart from a real
                    // one.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpConversationId = null;
                    } else {
                        _tmpConversationId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    }
                    // A known id shares the map's list, so rows with the same id hold the same Tag
                    // list object; a NULL id gets a new empty list.
                    ArrayList<Tag> _tmpTagsCollection = _tmpConversationId != null ? _collectionTags.get(_tmpConversationId) : new ArrayList<>();
                    ConversationWithMessages _item = new ConversationWithMessages();
                    _item.mergedEntity = _tmpConversation;
                    _item.tags = _tmpTagsCollection;
                    _result.add(_item);
                }
                // Reached only if every row mapped without an exception, so endTransaction
                // commits.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            // Always runs, after the cursor is closed, ending the transaction whether or not it
            // was marked.
            __db.endTransaction();
        }
    }

    /**
     * Releases sqlQuery when the garbage collector finalizes this object, so its lifetime follows
     * the Callable, not each call().
     */
    @Override
    public final void finalize() {
        this.sqlQuery.release();
    }
}
