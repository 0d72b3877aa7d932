/*
 * Implements the notification data-access methods over the NotificationEntity table on top of a
 * Room database. Writes hand the entity to an insertion or deletion adapter, or bind a
 * conversation id to a shared update statement, and run it inside a database transaction. Three
 * blocking reads each bind their arguments to a pooled RoomSQLiteQuery and open a cursor. They map
 * every row column by column into a NotificationEntity, converting integer flags to Booleans and
 * the link and media text through MessageConverters. They then close the cursor and release the
 * query. findById runs nothing itself: it returns a Flow that re-runs its query through
 * NotificationsQueryCallable whenever the table changes.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import kotlinx.coroutines.flow.Flow;

import converters.MessageConverters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationDao_Impl implements NotificationsDao {
  /**
   * Room database that every adapter, shared statement and query here is bound to; the blocking
   * methods check it for a suspending transaction before touching the table.
   */
  public final RoomDatabase database;

  /**
   * Insertion adapter whose INSERT OR REPLACE statement update() runs.
   */
  public final NotificationEntityInsertionAdapter insertionAdapter;

  public final NotificationEntityDeletionAdapter deletionAdapter;

  /**
   * Shared statement reused across calls: each use must take it with acquire() and hand it back
   * with release(), as deleteById() does.
   */
  public final MarkReadStatement markReadStatement;

  /**
   * Every adapter and statement is built against the database passed in here, so all of them share
   * its connection and transactions.
   */
  public NotificationDao_Impl(RoomDatabase __boundDatabase) {
    this.database = __boundDatabase;
    this.insertionAdapter = new NotificationEntityInsertionAdapter(database, 1);
    this.deletionAdapter = new NotificationEntityDeletionAdapter(database);
    this.markReadStatement = new MarkReadStatement(database);
    new DeleteByConversationStatement(database);
  }

  @Override
  public final void insert(NotificationEntity notificationEntity) {
    // Fails fast when the caller is inside a suspending Room transaction, because this blocking
    // call would not take part in it.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // endTransaction() sits in finally so it runs whether or not the write throws; setTransactionSuccessful() is reached only after
    // the write has returned normally.
    try {
      deletionAdapter.handle(notificationEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void update(NotificationEntity notificationModel) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // INSERT OR REPLACE through the adapter: a nonzero id that already exists overwrites that
      // row, while an id of 0 is stored as NULL so the database assigns a new key.
      insertionAdapter.insert(notificationModel);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void deleteById(long conversationId) {
    // Checked before acquire(), so a failing check leaves no statement that would need handing
    // back.
    database.assertNotSuspendingTransaction();
    // The statement is taken before the outer try, so the outer finally hands it back through release()
    // on every path, including when executeUpdateDelete() throws.
    final SupportSQLiteStatement statement = markReadStatement.acquire();
    // Bound after acquire(), so the value lands on the statement this call holds until release().
    statement.bindLong(1, conversationId);
    try {
      // beginTransaction() sits inside the outer try, so release() still runs if opening the
      // transaction throws.
      database.beginTransaction();
      try {
        statement.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        // endTransaction() rolls the change back unless setTransactionSuccessful() ran, and it
        // finishes before release() hands the statement back.
        database.endTransaction();
      }
    } finally {
      markReadStatement.release(statement);
    }
  }

  /**
   * Unlike the other reads, nothing touches the database on the calling thread here: the query
   * only runs once the returned Flow is collected.
   */
  @Override
  public final Flow<ArrayList<NotificationEntity>> findById(int limit, long conversationId) {
    // NULL = 0 is not true in SQL, so rows whose hasMatchingMessageEntity is NULL are left out
    // along with rows set to 1. Rows come newest first, and id breaks ties between equal times.
    final String _sql = "select * from NotificationEntity where (conversationId = ? and hasMatchingMessageEntity = 0) order by time desc, id desc limit ?";
    // Pooled query object with two argument slots, one for each placeholder; it is passed on to
    // the callable instead of being released in this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, conversationId);
    // limit fills the second placeholder even though it is the first parameter. SQLite treats a
    // negative LIMIT as no limit, so -1 returns every matching row.
    _statement.bindLong(2, limit);
    // Room re-runs the callable each time it sees the NotificationEntity table invalidated, so any
    // write to that table leads to a fresh list being emitted; false means the query is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"NotificationEntity"}, new NotificationsQueryCallable(this, _statement));
  }

  /**
   * Blocking read: DBUtil.query goes through the database's main-thread check, so calling this on
   * the main thread fails unless the database allows main-thread queries.
   */
  @Override
  public final ArrayList getByConversationId(long conversationId) {
    // Same ordering as findById but without the hasMatchingMessageEntity filter, so read and
    // unread rows alike come back.
    final String _sql = "select * from NotificationEntity where conversationId = ? order by time desc, id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, conversationId);
    // The limit is fixed at 10: with 15 rows for the conversation, only the 10 newest are
    // returned.
    _statement.bindLong(2, 10);
    database.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, so it stays tied to the query until the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if any of these columns is absent, so a renamed column fails on the first query instead of
      // mapping the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfHasQuotedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
      final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
      final int _cursorIndexOfHasMatchingMessageEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMatchingMessageEntity");
      // Presized to the row count so adding rows never grows the list; no rows gives an empty
      // list, not null.
      final ArrayList<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationEntity _item;
        final Long _tmpConversationId;
        // getLong returns a primitive and cannot give null, so the isNull check is what keeps a
        // missing conversationId as null instead of a number.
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
        // Booleans are stored as integers: NULL maps to null, 0 to false and any other value to
        // true, so a stored 2 reads as true.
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
        // The constructor takes ten of the sixteen columns; id, link, media and the three
        // quoted-message fields are assigned to the new object afterwards.
        _item = new NotificationEntity(_tmpConversationId,_tmpSenderName,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpRead,_tmpConfirmed,_tmpHasMatchingMessageEntity);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // The stored link and media text is turned back into objects by MessageConverters, which
        // receives null when the column is NULL.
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
        // The quoted-message text fields are copied as stored, with NULL becoming null.
        _item.quotedMessageSender = _cursor.isNull(_cursorIndexOfQuotedMessageSender) ? null : _cursor.getString(_cursorIndexOfQuotedMessageSender);
        _item.quotedMessageContent = _cursor.isNull(_cursorIndexOfQuotedMessageContent) ? null : _cursor.getString(_cursorIndexOfQuotedMessageContent);
        _result.add(_item);
      }
      // Returning from inside try still runs the finally block before the caller gets the list.
      return _result;
    } finally {
      // Runs on success and on exceptions alike: the cursor is closed before the query goes back
      // to Room's pool, and the query must not be used after release().
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList getAllForConversation(long conversationId) {
    // Only unread rows: read = 0 leaves out both read rows and rows whose read is NULL. There is
    // no LIMIT, so every unread row for the conversation comes back, newest first.
    final String _sql = "select * from NotificationEntity where (conversationId = ? and read = 0) order by time desc, id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, conversationId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column lookup and row mapping below match getByConversationId field for field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfHasQuotedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
      final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
      final int _cursorIndexOfHasMatchingMessageEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMatchingMessageEntity");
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
      // Empty when the conversation has no unread rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of one conversation's rows from one messaging service within a closed time
   * window.
   */
  @Override
  public final ArrayList getRecentMatching(long conversationId, long startTime, long endTime,
      String messagingService) {
    // There is no ORDER BY, so the rows come back in whatever order SQLite produces them.
    final String _sql = "select * from NotificationEntity where (conversationId = ? and messagingService = ? and time between ? and ?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, conversationId);
    // A null messagingService is bound as SQL NULL; messagingService = NULL is never true, so the
    // result is then empty.
    if (messagingService == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, messagingService);
    }
    // startTime and endTime fill the lower and upper BETWEEN bounds, which are inclusive: with 100
    // and 200, rows at time 100 and 200 both match, while a startTime above endTime matches
    // nothing.
    _statement.bindLong(3, startTime);
    _statement.bindLong(4, endTime);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column lookup and row mapping below match getByConversationId field for field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfHasQuotedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
      final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
      final int _cursorIndexOfHasMatchingMessageEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMatchingMessageEntity");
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
      // Empty list when nothing in the window matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
