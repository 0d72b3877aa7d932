/*
 * Loads conversation rows and their tags inside one database transaction but returns only the
 * first row, as a single ConversationWithMessages, or null when the query yields no rows. It first
 * walks every row to collect distinct non-null ids into a LongSparseArray, then passes that map to
 * loadTagsByMergedIds, then maps a row. Only the first row is mapped, although tags are requested
 * for the ids of all rows. The transaction is marked successful after that step, including when
 * there are no rows. The statement is released only from finalize().
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import android.database.Cursor;

import app.ui2.JsonListParser;
import miravia.Conversation;
import app.conversation.model.ConversationWithMessages;
import app.conversation.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * call() returns either one ConversationWithMessages or null, typed as Object.
 */
public final class GroupedConversationsCall implements Callable<Object> {
  /**
   * DAO whose database field opens the transaction and runs the query, and whose
   * loadTagsByMergedIds receives the tag map.
   */
  public final ConversationDao2 database;

  /**
   * Prepared query reused on every call() and released only in finalize().
   */
  public final androidx.room.RoomSQLiteQuery statement;

  public GroupedConversationsCall(ConversationDao2 database, androidx.room.RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public Object call() throws Exception {
    // Assigned only on the success path. An exception before that leaves the transaction unmarked,
    // and nothing is returned.
    final Object _result;
    // Paired with db.endTransaction() in the outer finally, which runs even when the query, fetchTags or the
    // row mapping throws.
    database.database.beginTransaction();
    try {
      // This cursor is closed in the inner finally, before db.endTransaction() runs in the outer one.
      final Cursor _cursor = androidx.room.util.DBUtil.query(database.database, statement, true, null);
      try {
        // Indexes for all 21 columns are resolved before any row is read. A missing one throws,
        // and the transaction ends unmarked.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
        final int _cursorIndexOfCustomProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customProfilePicURI");
        final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfCustomDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customDisplayName");
        final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfActiveConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "activeConversationId");
        final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
        final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
        final int _cursorIndexOfLastMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagingService");
        final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
        final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
        final int _cursorIndexOfIsMerged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMerged");
        final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
        final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
        final int _cursorIndexOfIsMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
        final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
        final int _cursorIndexOfPinnedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedTimestamp");
        final int _cursorIndexOfNumConversations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "numConversations");
        final int _cursorIndexOfMessagingServices = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingServices");
        // Holds one tag list per distinct non-null id across all rows, not just the first.
        final androidx.collection.LongSparseArray<java.util.ArrayList<Tag>> _collectionGroup = new androidx.collection.LongSparseArray<java.util.ArrayList<Tag>>();
        // Collect every id first so the related tags can be loaded in one batch.
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
          }
          if (_tmpKey != null) {
            // One list per id: if the rows carry ids 4, 9 and 4, the map ends with two keys, 4 and
            // 9.
            if (!_collectionGroup.containsKey(_tmpKey)) {
              _collectionGroup.put(_tmpKey, new java.util.ArrayList<Tag>());
            }
          }
        }
        // Puts the cursor back before the first row after the id pass.
        _cursor.moveToPosition(-1);
        // Tags are requested for every collected id, even though only one row is returned. With
        // ids 4, 9 and 4, the item returned is the first row, with id 4.
        database.loadTagsByMergedIds(_collectionGroup);
        // Stays null when the cursor is empty, and call() then returns null.
        ConversationWithMessages _result_1 = null;
        // moveToFirst is false for an empty result, so mapping is skipped. Rows after the first
        // are never mapped.
        if(_cursor.moveToFirst()) {
          final Conversation _tmp;
          // The Conversation is null only when all 21 columns of the first row are NULL. A row
          // with any value set is fully built.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProfilePicURI) && _cursor.isNull(_cursorIndexOfCustomProfilePicURI) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfCustomDisplayName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfActiveConversationId) && _cursor.isNull(_cursorIndexOfLastMessage) && _cursor.isNull(_cursorIndexOfLastMessageSender) && _cursor.isNull(_cursorIndexOfLastMessagingService) && _cursor.isNull(_cursorIndexOfLastMessageTimestamp) && _cursor.isNull(_cursorIndexOfUnreadNotificationCount) && _cursor.isNull(_cursorIndexOfIsMerged) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsMuted) && _cursor.isNull(_cursorIndexOfSnoozeTime) && _cursor.isNull(_cursorIndexOfPinnedTimestamp) && _cursor.isNull(_cursorIndexOfNumConversations) && _cursor.isNull(_cursorIndexOfMessagingServices))) {
            final String _tmpProfilePicURI;
            if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
              _tmpProfilePicURI = null;
            } else {
              _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
            }
            final String _tmpCustomProfilePicURI;
            if (_cursor.isNull(_cursorIndexOfCustomProfilePicURI)) {
              _tmpCustomProfilePicURI = null;
            } else {
              _tmpCustomProfilePicURI = _cursor.getString(_cursorIndexOfCustomProfilePicURI);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpCustomDisplayName;
            if (_cursor.isNull(_cursorIndexOfCustomDisplayName)) {
              _tmpCustomDisplayName = null;
            } else {
              _tmpCustomDisplayName = _cursor.getString(_cursorIndexOfCustomDisplayName);
            }
            final String _tmpLastMessage;
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _tmpLastMessage = null;
            } else {
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            final String _tmpLastMessagingService;
            if (_cursor.isNull(_cursorIndexOfLastMessagingService)) {
              _tmpLastMessagingService = null;
            } else {
              _tmpLastMessagingService = _cursor.getString(_cursorIndexOfLastMessagingService);
            }
            final Long _tmpLastMessageTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
              _tmpLastMessageTimestamp = null;
            } else {
              _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            }
            // These primitive columns are read without null checks.
            final int _tmpUnreadNotifications;
            _tmpUnreadNotifications = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
            final boolean _tmpIsGroup;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_2 != 0;
            final long _tmpSnoozeTemp;
            _tmpSnoozeTemp = _cursor.getLong(_cursorIndexOfSnoozeTime);
            final List<String> _tmpMessagingServices;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMessagingServices)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMessagingServices);
            }
            // Parses the messagingServices text into a list. A NULL column passes null to the
            // parser.
            _tmpMessagingServices = JsonListParser.parseStringList(_tmp_3);
            // The constructor takes eleven values. id and the remaining nine columns are assigned
            // as fields right after.
            _tmp = new Conversation(_tmpProfilePicURI, _tmpCustomProfilePicURI, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotifications, _tmpIsGroup, _tmpSnoozeTemp, _tmpMessagingServices);
            _tmp.id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _tmp.phoneNumber = _tmpPhoneNumber;
            _tmp.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
            final String _tmpLastMessageSender;
            if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
              _tmpLastMessageSender = null;
            } else {
              _tmpLastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
            }
            _tmp.lastMessageSender = _tmpLastMessageSender;
            // Each flag is true for any nonzero stored integer and false for 0.
            final boolean _tmpMerged;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMerged);
            _tmpMerged = _tmp_4 != 0;
            _tmp.isMerged = _tmpMerged;
            final boolean _tmpArchived;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpArchived = _tmp_5 != 0;
            _tmp.isArchived = _tmpArchived;
            final boolean _tmpIsDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_6 != 0;
            _tmp.isDeleted = _tmpIsDeleted;
            final boolean _tmpMuted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpMuted = _tmp_7 != 0;
            _tmp.isMuted = _tmpMuted;
            _tmp.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
            _tmp.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
          } else {
            _tmp = null;
          }
          final ArrayList<Tag> _tmpGroupedCollection;
          final Long _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          }
          // A non-null id always has a map entry from the first pass, so this finds that id's
          // shared list. A null id gets a new empty list.
          if(_tmpKey_1 != null) {
            _tmpGroupedCollection = _collectionGroup.get(_tmpKey_1);
          } else {
            _tmpGroupedCollection = new java.util.ArrayList<Tag>();
          }
          final ConversationWithMessages item = new ConversationWithMessages();
          item.mergedEntity = _tmp;
          item.tags = _tmpGroupedCollection;
          // Only this single item is kept. With no loop, the cursor's later rows contribute only
          // their ids to the tag batch.
          _result_1 = item;
        }
        _result = _result_1;
        // Marked successful even when no row was found, so an empty result commits normally and
        // returns null.
        database.database.setTransactionSuccessful();
      } finally {
        // Closed in the inner finally, before endTransaction, on every path.
        _cursor.close();
      }
    } finally {
      // Ends the transaction on every path, committing only if setTransactionSuccessful was
      // reached.
      database.database.endTransaction();
    }
    // Null when the query returned no rows; otherwise the first row's item.
    return _result;
  }

  @Override
  public void finalize() {
    // The statement goes back to Room only when this object is collected, so repeated call()
    // invocations share it.
    statement.release();
  }
}
