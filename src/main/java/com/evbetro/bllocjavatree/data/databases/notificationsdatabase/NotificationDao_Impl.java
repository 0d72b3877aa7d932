package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import C.A0_2;

import android.database.Cursor;

import cl.e0_2;

import converters.MessageConverters;

import h2.p_2;
import h2.t_2;

import j2.a_2;
import j2.b_2;

import java.util.ArrayList;

import l2.f_2;

/**
 * DAO for the NotificationEntity table. Reads map each row field by field into a
 * NotificationEntity. Writes go through adapter and statement objects built once in the
 * constructor and used again on every call.
 */
public final class NotificationDao_Impl implements NotificationsDao {
  public final p_2 database;

  public final NotificationEntityInsertionAdapter insertionAdapter;

  public final NotificationEntityDeletionAdapter deletionAdapter;

  public final MarkReadStatement markReadStatement;

  /**
   * Every helper gets the same database object passed in here, so all calls act on that one
   * database.
   */
  public NotificationDao_Impl(p_2 __boundDatabase) {
    this.database = __boundDatabase;
    this.insertionAdapter = new NotificationEntityInsertionAdapter(database, 1);
    this.deletionAdapter = new NotificationEntityDeletionAdapter(database);
    this.markReadStatement = new MarkReadStatement(database);
    new DeleteByConversationStatement(database);
  }

  @Override
  public final void insert(NotificationEntity notificationEntity) {
    database.b();
    database.c();
    // k() sits in finally so it runs whether or not the write throws; p() is reached only after
    // the write has returned normally.
    try {
      deletionAdapter.e(notificationEntity);
      database.p();
    } finally {
      database.k();
    }
  }

  @Override
  public final void update(NotificationEntity notificationModel) {
    database.b();
    database.c();
    try {
      insertionAdapter.h(notificationModel);
      database.p();
    } finally {
      database.k();
    }
  }

  @Override
  public final void deleteById(long conversationId) {
    database.b();
    // The statement is taken before the outer try, so the outer finally hands it back through c()
    // on every path, including when z() throws.
    final f_2 statement = markReadStatement.a();
    // Bind positions start at 1; position 1 is the only placeholder in the statement's SQL and
    // receives conversationId.
    statement.t0(1, conversationId);
    try {
      database.c();
      try {
        statement.z();
        database.p();
      } finally {
        database.k();
      }
    } finally {
      markReadStatement.c(statement);
    }
  }

  /**
   * Returns at most limit of the newest rows of one conversation whose hasMatchingMessageEntity is
   * 0. Rows where that column is NULL are left out too, since NULL = 0 is not true in SQL. Ties on
   * time are broken by id, so the order is stable.
   */
  @Override
  public final e0_2 findById(int limit, long conversationId) {
    final String _sql = "select * from NotificationEntity where (conversationId = ? and hasMatchingMessageEntity = 0) order by time desc, id desc limit ?";
    final t_2 _statement = t_2.c(2, _sql);
    _statement.t0(1, conversationId);
    // limit fills the second placeholder; in SQLite a negative limit means no upper bound.
    _statement.t0(2, limit);
    // The statement goes to NotificationsQueryCallable instead of being released here. The array
    // names the only table the query reads.
    return A0_2.h(database, false, new String[]{"NotificationEntity"}, new NotificationsQueryCallable(this, _statement));
  }

  /**
   * Returns up to 10 rows of one conversation, newest first, read or unread. An unknown
   * conversation yields an empty list, never null.
   */
  @Override
  public final ArrayList getByConversationId(long conversationId) {
    final String _sql = "select * from NotificationEntity where conversationId = ? order by time desc, id desc limit ?";
    final t_2 _statement = t_2.c(2, _sql);
    _statement.t0(1, conversationId);
    // The limit is fixed at 10 here and not taken from the caller.
    _statement.t0(2, 10);
    database.b();
    final Cursor _cursor = b_2.b(database, _statement, false);
    try {
      // Column indexes are looked up by name once per query, not once per row, so the column order
      // in the table does not matter.
      final int _cursorIndexOfId = a_2.b(_cursor, "id");
      final int _cursorIndexOfConversationId = a_2.b(_cursor, "conversationId");
      final int _cursorIndexOfSenderName = a_2.b(_cursor, "sender");
      final int _cursorIndexOfMessagingService = a_2.b(_cursor, "messagingService");
      final int _cursorIndexOfType = a_2.b(_cursor, "type");
      final int _cursorIndexOfTextContent = a_2.b(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = a_2.b(_cursor, "resourceContent");
      final int _cursorIndexOfTime = a_2.b(_cursor, "time");
      final int _cursorIndexOfRead = a_2.b(_cursor, "read");
      final int _cursorIndexOfLink = a_2.b(_cursor, "link");
      final int _cursorIndexOfMedia = a_2.b(_cursor, "media");
      final int _cursorIndexOfHasQuotedMessage = a_2.b(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = a_2.b(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = a_2.b(_cursor, "quotedMessageContent");
      final int _cursorIndexOfConfirmed = a_2.b(_cursor, "confirmed");
      final int _cursorIndexOfHasMatchingMessageEntity = a_2.b(_cursor, "hasMatchingMessageEntity");
      // Sized from getCount() so the list does not have to grow as rows are added.
      final ArrayList<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationEntity _item;
        final Long _tmpConversationId;
        // Each nullable column is checked with isNull first, so SQL NULL stays Java null instead
        // of being read as a number or as text.
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        }
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        final String _tmpMessagingService;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingService = null;
        } else {
          _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTextContent;
        if (_cursor.isNull(_cursorIndexOfTextContent)) {
          _tmpTextContent = null;
        } else {
          _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        }
        final String _tmpResourceContent;
        if (_cursor.isNull(_cursorIndexOfResourceContent)) {
          _tmpResourceContent = null;
        } else {
          _tmpResourceContent = _cursor.getString(_cursorIndexOfResourceContent);
        }
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Boolean _tmpRead;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRead);
        }
        if (_tmp == null) {
          _tmpRead = null;
        } else {
          // Any non-zero integer reads as true and 0 as false; a stored 2, for example, gives
          // true.
          _tmpRead = _tmp != 0;
        }
        final Boolean _tmpConfirmed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfConfirmed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfConfirmed);
        }
        if (_tmp_1 == null) {
          _tmpConfirmed = null;
        } else {
          _tmpConfirmed = _tmp_1 != 0;
        }
        final Boolean _tmpHasMatchingMessageEntity;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasMatchingMessageEntity)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasMatchingMessageEntity);
        }
        if (_tmp_2 == null) {
          _tmpHasMatchingMessageEntity = null;
        } else {
          _tmpHasMatchingMessageEntity = _tmp_2 != 0;
        }
        // The constructor takes only these ten values. id, link, media and the quoted-message
        // fields are set on the item afterwards.
        _item = new NotificationEntity(_tmpConversationId,_tmpSenderName,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpRead,_tmpConfirmed,_tmpHasMatchingMessageEntity);
        // id gets no NULL check and is read as a primitive long.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // The converters receive null when the column is NULL; what they return for it is up to
        // MessageConverters.
        _item.link = MessageConverters.stringToLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
        _item.media = MessageConverters.stringToMedia(_cursor.isNull(_cursorIndexOfMedia) ? null : _cursor.getString(_cursorIndexOfMedia));
        final Boolean _tmpHasQuotedMessage;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
        }
        if (_tmp_3 == null) {
          _tmpHasQuotedMessage = null;
        } else {
          _tmpHasQuotedMessage = _tmp_3 != 0;
        }
        _item.hasQuotedMessage = _tmpHasQuotedMessage;
        _item.quotedMessageSender = _cursor.isNull(_cursorIndexOfQuotedMessageSender) ? null : _cursor.getString(_cursorIndexOfQuotedMessageSender);
        _item.quotedMessageContent = _cursor.isNull(_cursorIndexOfQuotedMessageContent) ? null : _cursor.getString(_cursorIndexOfQuotedMessageContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exception, so the cursor and statement are freed even if a row fails
      // to convert.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every unread row of one conversation, newest first, with no limit. Rows whose read is
   * NULL do not count as unread, since NULL = 0 is not true.
   */
  @Override
  public final ArrayList getAllForConversation(long conversationId) {
    final String _sql = "select * from NotificationEntity where (conversationId = ? and read = 0) order by time desc, id desc";
    final t_2 _statement = t_2.c(1, _sql);
    _statement.t0(1, conversationId);
    database.b();
    final Cursor _cursor = b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.b(_cursor, "id");
      final int _cursorIndexOfConversationId = a_2.b(_cursor, "conversationId");
      final int _cursorIndexOfSenderName = a_2.b(_cursor, "sender");
      final int _cursorIndexOfMessagingService = a_2.b(_cursor, "messagingService");
      final int _cursorIndexOfType = a_2.b(_cursor, "type");
      final int _cursorIndexOfTextContent = a_2.b(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = a_2.b(_cursor, "resourceContent");
      final int _cursorIndexOfTime = a_2.b(_cursor, "time");
      final int _cursorIndexOfRead = a_2.b(_cursor, "read");
      final int _cursorIndexOfLink = a_2.b(_cursor, "link");
      final int _cursorIndexOfMedia = a_2.b(_cursor, "media");
      final int _cursorIndexOfHasQuotedMessage = a_2.b(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = a_2.b(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = a_2.b(_cursor, "quotedMessageContent");
      final int _cursorIndexOfConfirmed = a_2.b(_cursor, "confirmed");
      final int _cursorIndexOfHasMatchingMessageEntity = a_2.b(_cursor, "hasMatchingMessageEntity");
      final ArrayList<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      // Same row mapping as in getByConversationId; a change to the entity's columns has to be
      // made in all three copies.
      while (_cursor.moveToNext()) {
        final NotificationEntity _item;
        final Long _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        }
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        final String _tmpMessagingService;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingService = null;
        } else {
          _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTextContent;
        if (_cursor.isNull(_cursorIndexOfTextContent)) {
          _tmpTextContent = null;
        } else {
          _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        }
        final String _tmpResourceContent;
        if (_cursor.isNull(_cursorIndexOfResourceContent)) {
          _tmpResourceContent = null;
        } else {
          _tmpResourceContent = _cursor.getString(_cursorIndexOfResourceContent);
        }
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Boolean _tmpRead;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRead);
        }
        if (_tmp == null) {
          _tmpRead = null;
        } else {
          _tmpRead = _tmp != 0;
        }
        final Boolean _tmpConfirmed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfConfirmed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfConfirmed);
        }
        if (_tmp_1 == null) {
          _tmpConfirmed = null;
        } else {
          _tmpConfirmed = _tmp_1 != 0;
        }
        final Boolean _tmpHasMatchingMessageEntity;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasMatchingMessageEntity)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasMatchingMessageEntity);
        }
        if (_tmp_2 == null) {
          _tmpHasMatchingMessageEntity = null;
        } else {
          _tmpHasMatchingMessageEntity = _tmp_2 != 0;
        }
        _item = new NotificationEntity(_tmpConversationId,_tmpSenderName,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpRead,_tmpConfirmed,_tmpHasMatchingMessageEntity);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.link = MessageConverters.stringToLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
        _item.media = MessageConverters.stringToMedia(_cursor.isNull(_cursorIndexOfMedia) ? null : _cursor.getString(_cursorIndexOfMedia));
        final Boolean _tmpHasQuotedMessage;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
        }
        if (_tmp_3 == null) {
          _tmpHasQuotedMessage = null;
        } else {
          _tmpHasQuotedMessage = _tmp_3 != 0;
        }
        _item.hasQuotedMessage = _tmpHasQuotedMessage;
        _item.quotedMessageSender = _cursor.isNull(_cursorIndexOfQuotedMessageSender) ? null : _cursor.getString(_cursorIndexOfQuotedMessageSender);
        _item.quotedMessageContent = _cursor.isNull(_cursorIndexOfQuotedMessageContent) ? null : _cursor.getString(_cursorIndexOfQuotedMessageContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows of one conversation and service whose time lies in the closed range from
   * startTime to endTime. If startTime is greater than endTime, no row matches.
   */
  @Override
  public final ArrayList getRecentMatching(long conversationId, long startTime, long endTime,
      String messagingService) {
    // The query has no order by clause, so rows come back in whatever order SQLite yields and
    // callers must not rely on it.
    final String _sql = "select * from NotificationEntity where (conversationId = ? and messagingService = ? and time between ? and ?) ";
    final t_2 _statement = t_2.c(4, _sql);
    _statement.t0(1, conversationId);
    // A null messagingService binds NULL, and messagingService = NULL matches no row, so the
    // result is then empty.
    if (messagingService == null) {
      _statement.I0(2);
    } else {
      _statement.e0(2, messagingService);
    }
    // between includes both ends. With startTime 100 and endTime 200, rows at time 100 and at time
    // 200 both match.
    _statement.t0(3, startTime);
    _statement.t0(4, endTime);
    database.b();
    final Cursor _cursor = b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.b(_cursor, "id");
      final int _cursorIndexOfConversationId = a_2.b(_cursor, "conversationId");
      final int _cursorIndexOfSenderName = a_2.b(_cursor, "sender");
      final int _cursorIndexOfMessagingService = a_2.b(_cursor, "messagingService");
      final int _cursorIndexOfType = a_2.b(_cursor, "type");
      final int _cursorIndexOfTextContent = a_2.b(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = a_2.b(_cursor, "resourceContent");
      final int _cursorIndexOfTime = a_2.b(_cursor, "time");
      final int _cursorIndexOfRead = a_2.b(_cursor, "read");
      final int _cursorIndexOfLink = a_2.b(_cursor, "link");
      final int _cursorIndexOfMedia = a_2.b(_cursor, "media");
      final int _cursorIndexOfHasQuotedMessage = a_2.b(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = a_2.b(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = a_2.b(_cursor, "quotedMessageContent");
      final int _cursorIndexOfConfirmed = a_2.b(_cursor, "confirmed");
      final int _cursorIndexOfHasMatchingMessageEntity = a_2.b(_cursor, "hasMatchingMessageEntity");
      final ArrayList<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationEntity _item;
        final Long _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        }
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        final String _tmpMessagingService;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingService = null;
        } else {
          _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTextContent;
        if (_cursor.isNull(_cursorIndexOfTextContent)) {
          _tmpTextContent = null;
        } else {
          _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        }
        final String _tmpResourceContent;
        if (_cursor.isNull(_cursorIndexOfResourceContent)) {
          _tmpResourceContent = null;
        } else {
          _tmpResourceContent = _cursor.getString(_cursorIndexOfResourceContent);
        }
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Boolean _tmpRead;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRead);
        }
        if (_tmp == null) {
          _tmpRead = null;
        } else {
          _tmpRead = _tmp != 0;
        }
        final Boolean _tmpConfirmed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfConfirmed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfConfirmed);
        }
        if (_tmp_1 == null) {
          _tmpConfirmed = null;
        } else {
          _tmpConfirmed = _tmp_1 != 0;
        }
        final Boolean _tmpHasMatchingMessageEntity;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasMatchingMessageEntity)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasMatchingMessageEntity);
        }
        if (_tmp_2 == null) {
          _tmpHasMatchingMessageEntity = null;
        } else {
          _tmpHasMatchingMessageEntity = _tmp_2 != 0;
        }
        _item = new NotificationEntity(_tmpConversationId,_tmpSenderName,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpRead,_tmpConfirmed,_tmpHasMatchingMessageEntity);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.link = MessageConverters.stringToLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
        _item.media = MessageConverters.stringToMedia(_cursor.isNull(_cursorIndexOfMedia) ? null : _cursor.getString(_cursorIndexOfMedia));
        final Boolean _tmpHasQuotedMessage;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
        }
        if (_tmp_3 == null) {
          _tmpHasQuotedMessage = null;
        } else {
          _tmpHasQuotedMessage = _tmp_3 != 0;
        }
        _item.hasQuotedMessage = _tmpHasQuotedMessage;
        _item.quotedMessageSender = _cursor.isNull(_cursorIndexOfQuotedMessageSender) ? null : _cursor.getString(_cursorIndexOfQuotedMessageSender);
        _item.quotedMessageContent = _cursor.isNull(_cursorIndexOfQuotedMessageContent) ? null : _cursor.getString(_cursorIndexOfQuotedMessageContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
