/*
 * Runs a Room query and turns each result row into a ConversationEntity, returning all of them as
 * a list in cursor order. The DAO passed in supplies the database through its database field. The
 * prepared statement is reused: call() only reads from it, and finalize() hands it back to Room
 * once this object is collected. Eight columns go through the ConversationEntity constructor, and
 * the rest are assigned to its fields afterwards. Nullable columns are checked with isNull first,
 * and integer flags become booleans by comparing them with zero.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * call() is declared to return Object, but it only ever returns a List of ConversationEntity or
 * throws.
 */
public final class ConversationParticipantsListCall implements Callable<Object> {
  /**
   * DAO whose database field is the Room database that the query runs against.
   */
  public final ConversationDao2 database;

  /**
   * Prepared query run on each call(). This object keeps it until finalize() releases it, so it
   * must not be released elsewhere while call() may still run.
   */
  public final androidx.room.RoomSQLiteQuery statement;

  public ConversationParticipantsListCall(ConversationDao2 database, androidx.room.RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public Object call() throws Exception {
    // Passes false for Room's copy flag. The rows are read in one forward pass and the cursor is
    // never rewound.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database.database, statement, false, null);
    try {
      // Each column index is looked up once, before the loop. getColumnIndexOrThrow throws if the
      // result lacks any of these 24 names, so a query that drops a column fails before any row is
      // read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfDisplayName");
      final int _cursorIndexOfSelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfAlternateDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternateDisplayName");
      final int _cursorIndexOfNotificationGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationGroup");
      final int _cursorIndexOfMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfIdInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfUsernameInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usernameInService");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfProfilePicUpdatedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUpdatedTimestamp");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfHasRealContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasRealContactId");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfInfoVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "infoVerified");
      final int _cursorIndexOfDismissTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dismissTime");
      // Sized to the row count up front. With zero rows the loop body never runs and an empty list
      // is returned.
      final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationEntity _item_tmp;
        // Each nullable text column is checked with isNull first, so a SQL NULL becomes a Java
        // null rather than depending on what getString does with NULL.
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final String _tmpMessagingServiceTemp;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingServiceTemp = null;
        } else {
          _tmpMessagingServiceTemp = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpDisplayNameTemp;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayNameTemp = null;
        } else {
          _tmpDisplayNameTemp = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpProfilePicURITemp;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURITemp = null;
        } else {
          _tmpProfilePicURITemp = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        // Timestamps use boxed Long, so a NULL column stays null instead of becoming a number.
        final Long _tmpProfilePicUpdatedTimestampTemp;
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp)) {
          _tmpProfilePicUpdatedTimestampTemp = null;
        } else {
          _tmpProfilePicUpdatedTimestampTemp = _cursor.getLong(_cursorIndexOfProfilePicUpdatedTimestamp);
        }
        final Long _tmpLastMessageTimestampTemp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestampTemp = null;
        } else {
          _tmpLastMessageTimestampTemp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        // Nullable flag mapping: NULL gives null, 0 gives false, and any other integer gives true,
        // so a stored 2 reads as true.
        final Boolean _tmpHasRealContactId;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasRealContactId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRealContactId);
        }
        _tmpHasRealContactId = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsGroup)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        }
        _tmpIsGroup = _tmp_1 == null ? null : _tmp_1 != 0;
        // Only these eight values go through the constructor, in this order. The remaining columns
        // are set as fields on the new object below.
        _item_tmp = new ConversationEntity(_tmpContactId,_tmpMessagingServiceTemp,_tmpDisplayNameTemp,_tmpProfilePicURITemp,_tmpProfilePicUpdatedTimestampTemp,_tmpLastMessageTimestampTemp,_tmpHasRealContactId,_tmpIsGroup);
        // id, notificationGroup, muted, unreadNotificationCount, snoozeTime, infoVerified and
        // dismissTime are read without an isNull check, so these columns are expected to hold
        // values.
        _item_tmp.conversationId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSelfDisplayName;
        if (_cursor.isNull(_cursorIndexOfSelfDisplayName)) {
          _tmpSelfDisplayName = null;
        } else {
          _tmpSelfDisplayName = _cursor.getString(_cursorIndexOfSelfDisplayName);
        }
        _item_tmp.selfDisplayName = _tmpSelfDisplayName;
        final String _tmpSelfId;
        if (_cursor.isNull(_cursorIndexOfSelfId)) {
          _tmpSelfId = null;
        } else {
          _tmpSelfId = _cursor.getString(_cursorIndexOfSelfId);
        }
        _item_tmp.selfId = _tmpSelfId;
        final String _tmpAlternateDisplayName;
        if (_cursor.isNull(_cursorIndexOfAlternateDisplayName)) {
          _tmpAlternateDisplayName = null;
        } else {
          _tmpAlternateDisplayName = _cursor.getString(_cursorIndexOfAlternateDisplayName);
        }
        _item_tmp.alternateDisplayName = _tmpAlternateDisplayName;
        _item_tmp.notificationGroup = _cursor.getLong(_cursorIndexOfNotificationGroup);
        // muted is a plain boolean, unlike the nullable flags above: any nonzero integer gives
        // true and 0 gives false.
        _item_tmp.muted = _cursor.getInt(_cursorIndexOfMuted) != 0;
        final String _tmpIdInService;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _tmpIdInService = null;
        } else {
          _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        _item_tmp.idInService = _tmpIdInService;
        final String _tmpUsernameInService;
        if (_cursor.isNull(_cursorIndexOfUsernameInService)) {
          _tmpUsernameInService = null;
        } else {
          _tmpUsernameInService = _cursor.getString(_cursorIndexOfUsernameInService);
        }
        _item_tmp.usernameInService = _tmpUsernameInService;
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item_tmp.phoneNumber = _tmpPhoneNumber;
        final String _tmpLastMessageSender;
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _tmpLastMessageSender = null;
        } else {
          _tmpLastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        _item_tmp.lastMessageSender = _tmpLastMessageSender;
        final Long _tmpLastMessageId;
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _tmpLastMessageId = null;
        } else {
          _tmpLastMessageId = _cursor.getLong(_cursorIndexOfLastMessageId);
        }
        _item_tmp.lastMessageId = _tmpLastMessageId;
        _item_tmp.unreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        _item_tmp.lastMessage = _tmpLastMessage;
        _item_tmp.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        // infoVerified follows the same nonzero-is-true rule as muted, with no null case.
        _item_tmp.infoVerified = _cursor.getInt(_cursorIndexOfInfoVerified) != 0;
        _item_tmp.dismissTime = _cursor.getLong(_cursorIndexOfDismissTime);
        _result.add(_item_tmp);
      }
      // Reached only after every row is mapped. An exception while mapping skips this return but
      // still runs the finally.
      return _result;
    } finally {
      // Closed in finally, so the cursor is freed whether mapping finishes or throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the statement to Room only when this object is garbage-collected. This is why call()
    // never releases it and can run repeatedly.
    statement.release();
  }
}
