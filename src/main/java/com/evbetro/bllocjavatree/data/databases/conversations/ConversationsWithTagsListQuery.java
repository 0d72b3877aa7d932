/*
 * Runs a prepared Room query and maps every row to a ConversationWithMessages, which pairs a
 * Conversation with the Tag list kept for that row's id. call() scans the cursor twice. The first
 * scan gathers distinct non-null ids into a LongSparseArray of empty Tag lists, which
 * dao.loadTagsByMergedIds receives. The second scan builds one item per row, in cursor order. Both
 * scans and the tag load happen inside a transaction on dao.database; the cursor is closed before
 * that transaction ends, and finalize() releases the query.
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
 * The Object returned by call() is an ArrayList of ConversationWithMessages; it is empty, not
 * null, when the query yields no rows.
 */
public final class ConversationsWithTagsListQuery implements Callable {
    /**
     * Provides the database the query runs on and the tag loader used by call().
     */
    public final ConversationDao2 dao;
    /**
     * Prepared statement whose result must carry all 21 conversation columns looked up below.
     */
    public final RoomSQLiteQuery sqlQuery;

    public ConversationsWithTagsListQuery(ConversationDao2 conversationDao, RoomSQLiteQuery roomsqlquery) {
        this.dao = conversationDao;
        this.sqlQuery = roomsqlquery;
    }

    /**
     * Every step between beginTransaction and setTransactionSuccessful must succeed for the
     * transaction to be marked. An exception from the query, a column lookup, the tag loader or
     * the list parser leaves it unmarked, and endTransaction ends it without commit.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Long _tmpConversationId;
        RoomDatabase __db = this.dao.database;
        __db.beginTransaction();
        try {
            // The cursor is opened after the transaction begins, so the row scans and the tag load
            // run within that same transaction.
            Cursor _cursor = DBUtil.query(__db, this.sqlQuery, true);
            try {
                // Column positions are looked up once by name; any missing name throws before the
                // key scan starts.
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
                // One Tag list per distinct conversation id; the loader receives the whole map in
                // one call, not one query per row.
                LongSparseArray<ArrayList<Tag>> _collectionTags = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    // A NULL id adds no key, and a repeated id keeps its first list, so ids 3, 5
                    // and 3 give the keys 3 and 5 only.
                    Long _tmpKey = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpKey != null && !_collectionTags.containsKey(_tmpKey)) {
                        _collectionTags.put(_tmpKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the mapping loop's moveToNext starts at row
                // 0; otherwise that loop would see no rows.
                _cursor.moveToPosition(-1);
                // Called after all keys are known and before any item is built, since each item
                // takes its list directly from this map.
                this.dao.loadTagsByMergedIds(_collectionTags);
                // Capacity is preset to the row count, and each row adds exactly one item, so the
                // result size equals getCount().
                ArrayList<ConversationWithMessages> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    Conversation _tmpConversation = null;
                    // A Conversation is built if any of the 21 columns is non-null; an all-NULL
                    // row still adds an item, with mergedEntity null.
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfProfilePicUri) || !_cursor.isNull(_cursorIndexOfCustomProfilePicUri) || !_cursor.isNull(_cursorIndexOfDisplayName) || !_cursor.isNull(_cursorIndexOfCustomDisplayName) || !_cursor.isNull(_cursorIndexOfPhoneNumber) || !_cursor.isNull(_cursorIndexOfActiveConversationId) || !_cursor.isNull(_cursorIndexOfLastMessage) || !_cursor.isNull(_cursorIndexOfLastMessageSender) || !_cursor.isNull(_cursorIndexOfLastMessagingService) || !_cursor.isNull(_cursorIndexOfLastMessageTimestamp) || !_cursor.isNull(_cursorIndexOfUnreadNotificationCount) || !_cursor.isNull(_cursorIndexOfIsMerged) || !_cursor.isNull(_cursorIndexOfIsGroup) || !_cursor.isNull(_cursorIndexOfIsArchived) || !_cursor.isNull(_cursorIndexOfIsDeleted) || !_cursor.isNull(_cursorIndexOfIsMuted) || !_cursor.isNull(_cursorIndexOfSnoozeTime) || !_cursor.isNull(_cursorIndexOfPinnedTimestamp) || !_cursor.isNull(_cursorIndexOfNumConversations) || !_cursor.isNull(_cursorIndexOfMessagingServices)) {
                        // Nullable text columns are tested with isNull first, so SQL NULL stays
                        // Java null.
                        String _tmpProfilePicUri = _cursor.isNull(_cursorIndexOfProfilePicUri) ? null : _cursor.getString(_cursorIndexOfProfilePicUri);
                        String _tmpCustomProfilePicUri = _cursor.isNull(_cursorIndexOfCustomProfilePicUri) ? null : _cursor.getString(_cursorIndexOfCustomProfilePicUri);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        String _tmpCustomDisplayName = _cursor.isNull(_cursorIndexOfCustomDisplayName) ? null : _cursor.getString(_cursorIndexOfCustomDisplayName);
                        String _tmpLastMessage = _cursor.isNull(_cursorIndexOfLastMessage) ? null : _cursor.getString(_cursorIndexOfLastMessage);
                        String _tmpLastMessagingService = _cursor.isNull(_cursorIndexOfLastMessagingService) ? null : _cursor.getString(_cursorIndexOfLastMessagingService);
                        // Boxed, so a NULL timestamp stays null instead of becoming a number.
                        Long _tmpLastMessageTimestamp = _cursor.isNull(_cursorIndexOfLastMessageTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastMessageTimestamp));
                        // The count, group flag and snooze time are read as primitives, with no
                        // isNull test.
                        int _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
                        // Non-zero means true, so 0 gives false and 1 or 2 give true; isMerged,
                        // isArchived, isDeleted and isMuted follow the same rule.
                        boolean _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
                        long _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                        // parseStringList receives null when messagingServices is NULL, and the
                        // column text otherwise.
                        List<String> _tmpMessagingServices = JsonListParser.parseStringList(_cursor.isNull(_cursorIndexOfMessagingServices) ? null : _cursor.getString(_cursorIndexOfMessagingServices));
                        _tmpConversation = new Conversation(_tmpProfilePicUri, _tmpCustomProfilePicUri, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
                        // Values the constructor does not take are assigned to fields after
                        // construction.
                        _tmpConversation.id = _cursor.getLong(_cursorIndexOfId);
                        _tmpConversation.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
                        _tmpConversation.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
                        _tmpConversation.lastMessageSender = _cursor.isNull(_cursorIndexOfLastMessageSender) ? null : _cursor.getString(_cursorIndexOfLastMessageSender);
                        _tmpConversation.isMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
                        _tmpConversation.isArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        _tmpConversation.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                        _tmpConversation.isMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
                        _tmpConversation.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
                        _tmpConversation.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
                    }
                    // The id is re-read as a boxed value to decide where the tag list comes from.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpConversationId = null;
                    } else {
                        _tmpConversationId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    }
                    // A non-null id takes its list from the map, so two rows with the same id hold
                    // the same Tag list object; a NULL id gets a fresh empty list.
                    ArrayList<Tag> _tmpTagsCollection = _tmpConversationId != null ? _collectionTags.get(_tmpConversationId) : new ArrayList<>();
                    ConversationWithMessages _item = new ConversationWithMessages();
                    _item.mergedEntity = _tmpConversation;
                    _item.tags = _tmpTagsCollection;
                    _result.add(_item);
                }
                // Marked successful only after every row is mapped, so endTransaction then
                // commits.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            // Runs on every exit path, after the cursor has already been closed in the inner
            // finally.
            __db.endTransaction();
        }
    }

    /**
     * Releases sqlQuery when the garbage collector finalizes this Callable, not at the end of
     * call().
     */
    @Override
    public final void finalize() {
        this.sqlQuery.release();
    }
}
