/*
 * Executes a bound conversation query and maps each returned row to a ConversationWithMessages
 * holding a Conversation and a list of Tag objects. Work happens in call() under one transaction
 * on the dao's database. The cursor is first scanned for distinct non-null ids, which become keys
 * of a LongSparseArray passed to dao.loadTagsByMergedIds. It is then rewound and scanned again to
 * build each entity and pick its tag list by id. The statement stays bound across calls and is
 * returned to Room's pool when this object is finalized.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import android.database.Cursor;

import app.ui2.JsonListParser;
import miravia.Conversation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.conversation.model.ConversationWithMessages;
import app.conversation.model.Tag;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConversationListQuery implements Callable<List<ConversationWithMessages>> {
    /**
     * Provides the database used for the transaction and query, and loadTagsByMergedIds, which is
     * handed the id-keyed map between the two scans.
     */
    public final ConversationDao2 dao;
    /**
     * Query executed on every call(). It is kept after each call so the same instance can be
     * called again.
     */
    public final RoomSQLiteQuery statement;

    public ConversationListQuery(ConversationDao2 dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Produces exactly one list entry per row, in cursor order, and an empty list when no rows
     * match. Any exception, such as a missing column, escapes after the cursor is closed, and the
     * transaction ends without being marked successful.
     */
    public List<ConversationWithMessages> call() throws Exception {
        // Begins before the query so that reading the rows and loading the tags share one
        // transaction. The outer finally guarantees endTransaction.
        this.dao.database.beginTransaction();
        try {
            // The two scans over this cursor rely on it being repositionable back to the start.
            Cursor _cursor = DBUtil.query(this.dao.database, this.statement, true, null);
            try {
                // Indexes are looked up by name once, up front. getColumnIndexOrThrow throws if
                // the statement omits any of these 21 columns.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfProfilePicURI = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
                int _cursorIndexOfCustomProfilePicURI = CursorUtil.getColumnIndexOrThrow(_cursor, "customProfilePicURI");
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
                // First pass: collect the conversation ids so their tags can be fetched together
                LongSparseArray<ArrayList<Tag>> tagsById = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    // A null id yields no key, so such a row is not represented in tagsById.
                    Long _tmpKey = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    }
                    // Skipping keys already present means duplicate ids get one list. For example,
                    // ids 4, 4, 9 give keys 4 and 9, and both id-4 rows end up with the identical
                    // list object.
                    if (!(_tmpKey == null || tagsById.containsKey(_tmpKey.longValue()))) {
                        tagsById.put(_tmpKey.longValue(), new ArrayList<>());
                    }
                }
                // Moves back before row 0. Without this reset, the second loop would start past
                // the end and add nothing.
                _cursor.moveToPosition(-1);
                // One batched call for every collected id. The second scan uses whatever list is
                // stored under each key once this returns.
                this.dao.loadTagsByMergedIds(tagsById);
                // Sized to the row count because every row, even an all-null one, contributes one
                // entry.
                ArrayList<ConversationWithMessages> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    Long _tmpKey2 = null;
                    // Left null when every column is null. That row is still added, with a null
                    // mergedEntity.
                    Conversation conversation = null;
                    ArrayList<Tag> _tmpTagsCollection;
                    // A row with every column null maps to no conversation
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProfilePicURI) && _cursor.isNull(_cursorIndexOfCustomProfilePicURI) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfCustomDisplayName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfActiveConversationId) && _cursor.isNull(_cursorIndexOfLastMessage) && _cursor.isNull(_cursorIndexOfLastMessageSender) && _cursor.isNull(_cursorIndexOfLastMessagingService) && _cursor.isNull(_cursorIndexOfLastMessageTimestamp) && _cursor.isNull(_cursorIndexOfUnreadNotificationCount) && _cursor.isNull(_cursorIndexOfIsMerged) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsMuted) && _cursor.isNull(_cursorIndexOfSnoozeTime) && _cursor.isNull(_cursorIndexOfPinnedTimestamp) && _cursor.isNull(_cursorIndexOfNumConversations) && _cursor.isNull(_cursorIndexOfMessagingServices))) {
                        String _tmpProfilePicURI;
                        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
                            _tmpProfilePicURI = null;
                        } else {
                            _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
                        }
                        String _tmpCustomProfilePicURI;
                        if (_cursor.isNull(_cursorIndexOfCustomProfilePicURI)) {
                            _tmpCustomProfilePicURI = null;
                        } else {
                            _tmpCustomProfilePicURI = _cursor.getString(_cursorIndexOfCustomProfilePicURI);
                        }
                        String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        String _tmpCustomDisplayName;
                        if (_cursor.isNull(_cursorIndexOfCustomDisplayName)) {
                            _tmpCustomDisplayName = null;
                        } else {
                            _tmpCustomDisplayName = _cursor.getString(_cursorIndexOfCustomDisplayName);
                        }
                        String _tmpLastMessage;
                        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                            _tmpLastMessage = null;
                        } else {
                            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
                        }
                        String _tmpLastMessagingService;
                        if (_cursor.isNull(_cursorIndexOfLastMessagingService)) {
                            _tmpLastMessagingService = null;
                        } else {
                            _tmpLastMessagingService = _cursor.getString(_cursorIndexOfLastMessagingService);
                        }
                        // Kept as a boxed Long so a null timestamp is preserved. snoozeTime, read
                        // below, is a primitive and is not null-checked.
                        Long _tmpLastMessageTimestamp;
                        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
                            _tmpLastMessageTimestamp = null;
                        } else {
                            _tmpLastMessageTimestamp = Long.valueOf(_cursor.getLong(_cursorIndexOfLastMessageTimestamp));
                        }
                        // The unread count, group flag and snooze time are read directly, without
                        // null checks, and passed to the constructor.
                        int _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
                        // Integer flags become true for any non-zero value: 1 or 2 give true and 0
                        // gives false. The same applies to isMerged, isArchived, isDeleted and
                        // isMuted below.
                        boolean _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
                        long _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                        // Null when the column is null. JsonListParser.parseStringList gets this
                        // value unchanged, so it sees either null or the stored text.
                        String _tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfMessagingServices)) {
                            _tmp = _cursor.getString(_cursorIndexOfMessagingServices);
                        }
                        conversation = new Conversation(_tmpProfilePicURI, _tmpCustomProfilePicURI, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, JsonListParser.parseStringList(_tmp));
                        // Only the constructor covers the profile, name, last-message, count,
                        // group, snooze and services values. id, phone number, active conversation
                        // id, last sender, the remaining flags, pinned timestamp and conversation
                        // count are set as fields afterwards.
                        conversation.id = _cursor.getLong(_cursorIndexOfId);
                        String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        conversation.phoneNumber = _tmpPhoneNumber;
                        // Read as a primitive long with no null check, unlike the boxed timestamp
                        // above.
                        conversation.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
                        String _tmpLastMessageSender;
                        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
                            _tmpLastMessageSender = null;
                        } else {
                            _tmpLastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
                        }
                        conversation.lastMessageSender = _tmpLastMessageSender;
                        conversation.isMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
                        conversation.isArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        conversation.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                        conversation.isMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
                        conversation.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
                        conversation.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
                    }
                    // The id is read again outside the block above because tags are looked up for
                    // every row, even when no Conversation was created.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey2 = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    }
                    if (_tmpKey2 != null) {
                        // Each non-null id got a key during the first scan of this same cursor, so
                        // this lookup targets an existing key. Rows sharing an id receive the same
                        // list.
                        _tmpTagsCollection = tagsById.get(_tmpKey2.longValue());
                    } else {
                        // Null-id rows were never keyed, so each gets a new empty list of its own.
                        _tmpTagsCollection = new ArrayList<>();
                    }
                    ConversationWithMessages conversationWithMessages = new ConversationWithMessages();
                    conversationWithMessages.mergedEntity = conversation;
                    conversationWithMessages.tags = _tmpTagsCollection;
                    _result.add(conversationWithMessages);
                }
                // Reached only after all rows are mapped. Any earlier exception skips it, and
                // endTransaction then runs without the success mark.
                this.dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                // Closes the cursor before the enclosing finally ends the transaction.
                _cursor.close();
            }
        } finally {
            // Executes on both normal return and exception paths.
            this.dao.database.endTransaction();
        }
    }

    /**
     * Keeping release out of call() lets the statement serve repeated calls. Once the object is
     * finalized, RoomSQLiteQuery.release returns the statement to Room's shared pool.
     */
    public void finalize() {
        this.statement.release();
    }
}
