/*
 * Implements MessageDao on a RoomDatabase: writes go through the two statement adapters inside
 * explicit transactions, and reads bind parameters into pooled RoomSQLiteQuery objects, run them
 * and rebuild MessageEntity objects column by column. Each blocking reader looks up column indices
 * by name, maps SQL NULL to Java null for nullable fields, builds the entity from ten constructor
 * values, then sets its other fields directly, and closes the cursor and releases the query in
 * finally. getPreviewsByType instead hands its query to MessagesQueryCallable and returns a Flow
 * that Room reruns when the MessageEntity table changes.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converters.MessageConverters;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

public final class MessageDaoImpl implements MessageDao {
  /**
   * Every adapter, query and transaction in this class runs against this one database, so the
   * adapters built in the constructor share its connection and transaction state.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor; insertMessage is its only user in this class.
   */
  public final InsertAdapter insertAdapter;

  /**
   * Built once in the constructor; updateMessage is its only user in this class, passing the
   * entity whose databaseId picks the row.
   */
  public final DeleteAdapter deleteAdapter;

  public MessageDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new InsertAdapter(database, 1);
    this.deleteAdapter = new DeleteAdapter(database);
  }

  /**
   * Runs the insert inside an explicit transaction and returns the row id from insertAndReturnId.
   * setTransactionSuccessful is only reached when the insert does not throw, so on failure
   * endTransaction in finally ends the transaction without committing it. An entity with
   * databaseId 0 is sent as NULL by InsertAdapter, and a clash on a key replaces the old row
   * through OR REPLACE.
   */
  @Override
  public long insertMessage(final MessageEntity messageEntity) {
    // Fails fast if called from inside a suspending Room transaction, since this blocking
    // transaction would not join it; the same guard comes before every query below.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(messageEntity);
      database.setTransactionSuccessful();
      // Returning inside try still runs finally, so endTransaction closes the transaction after
      // the commit has been marked.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Wraps a single deleteAdapter.handle call in a transaction, committing only if handle does not
   * throw.
   */
  @Override
  public void updateMessage(final MessageEntity message) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds message.databaseId into the DeleteAdapter statement, so only the id column
      // decides which row is affected and the entity's other fields are not written.
      deleteAdapter.handle(message);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the first row whose idInService equals threadId and whose messagingService equals the
   * fixed literal bound second, or null if none matches; with limit 1 and no order by, SQLite
   * decides which of several matching rows comes back.
   */
  @Override
  public MessageEntity findByThreadId(final Long threadId) {
    final String _sql = "select * from MessageEntity where idInService = ? and messagingService = ? limit 1";
    // acquire hands out a pooled query sized for two arguments; the finally block releases it back
    // to the pool after the cursor closes, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argindex = 1;
    // bindLong takes a primitive long, so a null threadId throws NullPointerException on unboxing
    // before any query runs.
    _statement.bindLong(_argindex, threadId);
    _argindex = 2;
    _statement.bindString(_argindex, "telegram");
    database.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor and null means no cancellation
    // signal, so the cursor reads from the database directly and must be closed in finally.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are located by name rather than position, so the order of select * does not
      // matter; getColumnIndexOrThrow throws if a column is missing, before any row is read.
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdInService = CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfHasQuotedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsDownloadFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadFailed");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final MessageEntity _result;
      // moveToFirst returns false on an empty result, which makes the method return null instead
      // of an entity.
      if (_cursor.moveToFirst()) {
        final Long _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        }
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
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
        // hasQuotedMessage is read as a nullable Integer first so that NULL survives: NULL gives
        // null, 0 gives false and any other value gives true, so 1 and 2 both give true.
        final Boolean _tmpHasQuotedMessage;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
        }
        if (_tmp == null) {
          _tmpHasQuotedMessage = null;
        } else {
          _tmpHasQuotedMessage = _tmp != 0;
        }
        final String _tmpQuotedMessageSender;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageSender)) {
          _tmpQuotedMessageSender = null;
        } else {
          _tmpQuotedMessageSender = _cursor.getString(_cursorIndexOfQuotedMessageSender);
        }
        final String _tmpQuotedMessageContent;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageContent)) {
          _tmpQuotedMessageContent = null;
        } else {
          _tmpQuotedMessageContent = _cursor.getString(_cursorIndexOfQuotedMessageContent);
        }
        // Only these ten values go through the constructor, in this order; databaseId,
        // idInService, link, media and the four flags are assigned afterwards. Several arguments
        // share a type, such as sender and messagingService, so reordering them would swap fields
        // without a compile error.
        _result = new MessageEntity(_tmpConversationId,_tmpSender,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpHasQuotedMessage,_tmpQuotedMessageSender,_tmpQuotedMessageContent);
        // databaseId is read without a null check, unlike the nullable columns around it.
        _result.databaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        final String _tmpIdInService;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _tmpIdInService = null;
        } else {
          _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        _result.idInService = _tmpIdInService;
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        // The raw string, or null for a NULL column, goes to MessageConverters.linkFromString;
        // InsertAdapter writes this column as the url, a fixed separator and the text, so the two
        // formats must stay in step.
        _result.link = MessageConverters.linkFromString(_tmpLink);
        final String _tmpMedia;
        if (_cursor.isNull(_cursorIndexOfMedia)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        }
        // media is read with MessageConverters.mediaFromString, while InsertAdapter writes it with
        // mediaToString.
        _result.media = MessageConverters.mediaFromString(_tmpMedia);
        final boolean _tmpCanDownload;
        // The four flags are read with getInt and no null check; any non-zero value counts as
        // true, which fits the 1 or 0 that InsertAdapter binds.
        _tmpCanDownload = _cursor.getInt(_cursorIndexOfCanDownload) != 0;
        _result.canDownload = _tmpCanDownload;
        final boolean _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
        _result.isDownloaded = _tmpIsDownloaded;
        final boolean _tmpIsDownloadFailed;
        _tmpIsDownloadFailed = _cursor.getInt(_cursorIndexOfIsDownloadFailed) != 0;
        _result.isDownloadFailed = _tmpIsDownloadFailed;
        final boolean _tmpIsSent;
        _tmpIsSent = _cursor.getInt(_cursorIndexOfIsSent) != 0;
        _result.isSent = _tmpIsSent;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success, on a null result and on exceptions alike: the cursor is closed first,
      // then the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the id column, which InsertAdapter fills from databaseId, and returns null when no row
   * has that id.
   */
  @Override
  public MessageEntity findByUserId(final Long userId) {
    final String _sql = "select * from MessageEntity where id = ? limit 1";
    // acquire is sized for the single placeholder, and the query is released together with the
    // cursor in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argindex = 1;
    // A null userId throws on unboxing here, as threadId does in findByThreadId.
    _statement.bindLong(_argindex, userId);
    database.assertNotSuspendingTransaction();
    // From here the cursor is decoded as in findByThreadId: column indices by name, null for an
    // empty result, then the same per-column conversions.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdInService = CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfHasQuotedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsDownloadFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadFailed");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final MessageEntity _result;
      // limit 1 allows at most one row, so moveToFirst is enough and no loop is needed.
      if (_cursor.moveToFirst()) {
        final Long _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        }
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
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
        final Boolean _tmpHasQuotedMessage;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
        }
        if (_tmp == null) {
          _tmpHasQuotedMessage = null;
        } else {
          _tmpHasQuotedMessage = _tmp != 0;
        }
        final String _tmpQuotedMessageSender;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageSender)) {
          _tmpQuotedMessageSender = null;
        } else {
          _tmpQuotedMessageSender = _cursor.getString(_cursorIndexOfQuotedMessageSender);
        }
        final String _tmpQuotedMessageContent;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageContent)) {
          _tmpQuotedMessageContent = null;
        } else {
          _tmpQuotedMessageContent = _cursor.getString(_cursorIndexOfQuotedMessageContent);
        }
        _result = new MessageEntity(_tmpConversationId,_tmpSender,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpHasQuotedMessage,_tmpQuotedMessageSender,_tmpQuotedMessageContent);
        _result.databaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        final String _tmpIdInService;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _tmpIdInService = null;
        } else {
          _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        _result.idInService = _tmpIdInService;
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.link = MessageConverters.linkFromString(_tmpLink);
        final String _tmpMedia;
        if (_cursor.isNull(_cursorIndexOfMedia)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        }
        _result.media = MessageConverters.mediaFromString(_tmpMedia);
        final boolean _tmpCanDownload;
        _tmpCanDownload = _cursor.getInt(_cursorIndexOfCanDownload) != 0;
        _result.canDownload = _tmpCanDownload;
        final boolean _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
        _result.isDownloaded = _tmpIsDownloaded;
        final boolean _tmpIsDownloadFailed;
        _tmpIsDownloadFailed = _cursor.getInt(_cursorIndexOfIsDownloadFailed) != 0;
        _result.isDownloadFailed = _tmpIsDownloadFailed;
        final boolean _tmpIsSent;
        _tmpIsSent = _cursor.getInt(_cursorIndexOfIsSent) != 0;
        _result.isSent = _tmpIsSent;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose idInService equals messageId and whose isSent column is 0, or
   * null. Because InsertAdapter stores isSent as 0 or 1, this matches entities saved with isSent
   * false; with no order by, SQLite picks among several matches.
   */
  @Override
  public MessageEntity findLatestById(final Long messageId) {
    final String _sql = "select * from MessageEntity where idInService = ? and isSent = 0 limit 1";
    // Only one placeholder is used, so the pool is asked for a query of size one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argindex = 1;
    _statement.bindLong(_argindex, messageId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdInService = CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfHasQuotedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsDownloadFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadFailed");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final MessageEntity _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        }
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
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
        final Boolean _tmpHasQuotedMessage;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
        }
        if (_tmp == null) {
          _tmpHasQuotedMessage = null;
        } else {
          _tmpHasQuotedMessage = _tmp != 0;
        }
        final String _tmpQuotedMessageSender;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageSender)) {
          _tmpQuotedMessageSender = null;
        } else {
          _tmpQuotedMessageSender = _cursor.getString(_cursorIndexOfQuotedMessageSender);
        }
        final String _tmpQuotedMessageContent;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageContent)) {
          _tmpQuotedMessageContent = null;
        } else {
          _tmpQuotedMessageContent = _cursor.getString(_cursorIndexOfQuotedMessageContent);
        }
        _result = new MessageEntity(_tmpConversationId,_tmpSender,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpHasQuotedMessage,_tmpQuotedMessageSender,_tmpQuotedMessageContent);
        _result.databaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        final String _tmpIdInService;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _tmpIdInService = null;
        } else {
          _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        _result.idInService = _tmpIdInService;
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.link = MessageConverters.linkFromString(_tmpLink);
        final String _tmpMedia;
        if (_cursor.isNull(_cursorIndexOfMedia)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        }
        _result.media = MessageConverters.mediaFromString(_tmpMedia);
        final boolean _tmpCanDownload;
        _tmpCanDownload = _cursor.getInt(_cursorIndexOfCanDownload) != 0;
        _result.canDownload = _tmpCanDownload;
        final boolean _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
        _result.isDownloaded = _tmpIsDownloaded;
        final boolean _tmpIsDownloadFailed;
        _tmpIsDownloadFailed = _cursor.getInt(_cursorIndexOfIsDownloadFailed) != 0;
        _result.isDownloadFailed = _tmpIsDownloadFailed;
        final boolean _tmpIsSent;
        // For any row this query returns, isSent decodes to false, since the where clause only
        // admits isSent = 0.
        _tmpIsSent = _cursor.getInt(_cursorIndexOfIsSent) != 0;
        _result.isSent = _tmpIsSent;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the query but does not run it: CoroutinesRoom.createFlow runs MessagesQueryCallable
   * with this statement when the Flow is collected, and again whenever the MessageEntity table is
   * invalidated. The statement is not released here, because the Flow needs it for each rerun.
   */
  @Override
  public Flow getPreviewsByType(final int limit, final Long conversationId) {
    // Newest time first, with equal times ordered by id ascending: rows (time 9, id 3), (time 5,
    // id 1) and (time 5, id 2) come back as ids 3, 1, 2, and a limit of 2 keeps ids 3 and 1.
    final String _sql = "select * from MessageEntity where conversationId = ? order by time desc, id limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argindex = 1;
    // A null conversationId binds NULL, and conversationId = NULL is never true in SQL, so the
    // query then matches no rows.
    if (conversationId == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindLong(_argindex, conversationId);
    }
    _argindex = 2;
    // limit fills the second placeholder; SQLite treats a negative limit as no limit, so -1
    // returns every row of the conversation.
    _statement.bindLong(_argindex, limit);
    // The false argument marks the query as not running in a transaction, and the table array
    // names MessageEntity as the table whose changes trigger a rerun.
    return CoroutinesRoom.createFlow(database, false, new String[] {"MessageEntity"}, new MessagesQueryCallable(this, _statement));
  }

  /**
   * Needs a row matching all three tests: idInService equal to threadId, conversationId equal to
   * userId, and messagingService equal to the fixed literal; returns null when none does, and
   * SQLite picks among several matches.
   */
  @Override
  public MessageEntity findByIds(final Long threadId, final Long userId) {
    final String _sql = "select * from MessageEntity where idInService = ? and conversationId = ? and messagingService = ? limit 1";
    // Three placeholders in order: threadId, userId, then the fixed messagingService literal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argindex = 1;
    // Both threadId and userId are unboxed by bindLong, so either one being null throws before the
    // query runs.
    _statement.bindLong(_argindex, threadId);
    _argindex = 2;
    _statement.bindLong(_argindex, userId);
    _argindex = 3;
    _statement.bindString(_argindex, "telegram");
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdInService = CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfHasQuotedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsDownloadFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadFailed");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final MessageEntity _result;
      // Row decoding matches findByThreadId; the messagingService read back always equals the
      // bound literal, since the where clause requires it.
      if (_cursor.moveToFirst()) {
        final Long _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        }
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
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
        final Boolean _tmpHasQuotedMessage;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
        }
        if (_tmp == null) {
          _tmpHasQuotedMessage = null;
        } else {
          _tmpHasQuotedMessage = _tmp != 0;
        }
        final String _tmpQuotedMessageSender;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageSender)) {
          _tmpQuotedMessageSender = null;
        } else {
          _tmpQuotedMessageSender = _cursor.getString(_cursorIndexOfQuotedMessageSender);
        }
        final String _tmpQuotedMessageContent;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageContent)) {
          _tmpQuotedMessageContent = null;
        } else {
          _tmpQuotedMessageContent = _cursor.getString(_cursorIndexOfQuotedMessageContent);
        }
        _result = new MessageEntity(_tmpConversationId,_tmpSender,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpHasQuotedMessage,_tmpQuotedMessageSender,_tmpQuotedMessageContent);
        _result.databaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        final String _tmpIdInService;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _tmpIdInService = null;
        } else {
          _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        _result.idInService = _tmpIdInService;
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.link = MessageConverters.linkFromString(_tmpLink);
        final String _tmpMedia;
        if (_cursor.isNull(_cursorIndexOfMedia)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        }
        _result.media = MessageConverters.mediaFromString(_tmpMedia);
        final boolean _tmpCanDownload;
        _tmpCanDownload = _cursor.getInt(_cursorIndexOfCanDownload) != 0;
        _result.canDownload = _tmpCanDownload;
        final boolean _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
        _result.isDownloaded = _tmpIsDownloaded;
        final boolean _tmpIsDownloadFailed;
        _tmpIsDownloadFailed = _cursor.getInt(_cursorIndexOfIsDownloadFailed) != 0;
        _result.isDownloadFailed = _tmpIsDownloadFailed;
        final boolean _tmpIsSent;
        _tmpIsSent = _cursor.getInt(_cursorIndexOfIsSent) != 0;
        _result.isSent = _tmpIsSent;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of one conversation that matches either a text rule or a non-text rule, as a
   * new ArrayList of MessageEntity that is empty rather than null when nothing matches. The text
   * rule needs equal textContent, a matching time and a matching sender class; the non-text rule
   * needs the same type and the exact time. A null conversationId matches nothing, because
   * conversationId = NULL is never true in SQL.
   */
  @Override
  public ArrayList getMessagesByFilter(final Long conversationId, final Long time,
                                       final String sender, final String textContent,
                                       final String type) {
    // NULLIF turns an empty idInService into NULL, so a row with no or empty idInService needs
    // time equal to the argument, while a row with one needs time strictly within 1000 of it: for
    // time 5000 and integer times that window is 4001 to 5999. The sender test splits on the
    // 'sender_self' literal: if the sender argument is 'sender_self' the row's sender must equal
    // it, otherwise the row's sender may be anything except 'sender_self', not necessarily the
    // argument.
    final String _sql = "select * from MessageEntity where conversationId = ? and ( ( ( (NULLIF(idInService, '') IS NULL and time = ?) or (time < ? + 1000 and time > ? - 1000  and (NULLIF(idInService, '') is NOT NULL))) and ( ( ? = 'sender_self' and sender = ?) or  ( ? != 'sender_self' and sender != 'sender_self') )and textContent = ? ) or (type != 'text' and type = ? and time = ?))";
    // Ten placeholders, filled below in text order: conversationId at 1, time at 2, 3 and 4,
    // sender at 5, 6 and 7, textContent at 8, type at 9 and time again at 10; any edit to the SQL
    // means renumbering these binds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argindex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindLong(_argindex, conversationId);
    }
    _argindex = 2;
    // Each of the four time bindings repeats the same null check; a null time makes every time
    // comparison NULL, so neither rule can match and the result is empty.
    if (time == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindLong(_argindex, time);
    }
    _argindex = 3;
    if (time == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindLong(_argindex, time);
    }
    _argindex = 4;
    if (time == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindLong(_argindex, time);
    }
    _argindex = 5;
    // With a null sender, both the '? =' and '? !=' comparisons are NULL, so the text rule fails
    // and only the non-text rule can match; likewise a row whose own sender is NULL never passes
    // the sender test.
    if (sender == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindString(_argindex, sender);
    }
    _argindex = 6;
    if (sender == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindString(_argindex, sender);
    }
    _argindex = 7;
    if (sender == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindString(_argindex, sender);
    }
    _argindex = 8;
    // textContent is compared with =, so a null argument or a NULL column keeps the row out of the
    // text rule.
    if (textContent == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindString(_argindex, textContent);
    }
    _argindex = 9;
    // The type argument is used only by the non-text rule, which ignores sender, textContent and
    // idInService; a type of 'text' never matches there, because the row's type must also differ
    // from 'text'.
    if (type == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindString(_argindex, type);
    }
    _argindex = 10;
    if (time == null) {
      _statement.bindNull(_argindex);
    } else {
      _statement.bindLong(_argindex, time);
    }
    database.assertNotSuspendingTransaction();
    // The false and null arguments mean the same here as in findByThreadId: no cursor copy and no
    // cancellation.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdInService = CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessagingService = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
      final int _cursorIndexOfResourceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfHasQuotedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
      final int _cursorIndexOfQuotedMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
      final int _cursorIndexOfQuotedMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsDownloadFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadFailed");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      // getCount only sizes the list up front; an empty cursor gives an empty list.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // rows run out, visiting each matched row once; with no order by, list order is whatever
      // SQLite returns.
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        final Long _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        }
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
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
        final Boolean _tmpHasQuotedMessage;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
        }
        if (_tmp == null) {
          _tmpHasQuotedMessage = null;
        } else {
          _tmpHasQuotedMessage = _tmp != 0;
        }
        final String _tmpQuotedMessageSender;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageSender)) {
          _tmpQuotedMessageSender = null;
        } else {
          _tmpQuotedMessageSender = _cursor.getString(_cursorIndexOfQuotedMessageSender);
        }
        final String _tmpQuotedMessageContent;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageContent)) {
          _tmpQuotedMessageContent = null;
        } else {
          _tmpQuotedMessageContent = _cursor.getString(_cursorIndexOfQuotedMessageContent);
        }
        // Each row builds a fresh entity from the same ten constructor values as the single-row
        // readers and then sets the remaining fields.
        _item = new MessageEntity(_tmpConversationId,_tmpSender,_tmpMessagingService,_tmpType,_tmpTextContent,_tmpResourceContent,_tmpTime,_tmpHasQuotedMessage,_tmpQuotedMessageSender,_tmpQuotedMessageContent);
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.databaseId = _tmpDatabaseId;
        final String _tmpIdInService;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _tmpIdInService = null;
        } else {
          _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        _item.idInService = _tmpIdInService;
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.link = MessageConverters.linkFromString(_tmpLink);
        final String _tmpMedia;
        if (_cursor.isNull(_cursorIndexOfMedia)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        }
        _item.media = MessageConverters.mediaFromString(_tmpMedia);
        final boolean _tmpCanDownload;
        _tmpCanDownload = _cursor.getInt(_cursorIndexOfCanDownload) != 0;
        _item.canDownload = _tmpCanDownload;
        final boolean _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
        _item.isDownloaded = _tmpIsDownloaded;
        final boolean _tmpIsDownloadFailed;
        _tmpIsDownloadFailed = _cursor.getInt(_cursorIndexOfIsDownloadFailed) != 0;
        _item.isDownloadFailed = _tmpIsDownloadFailed;
        final boolean _tmpIsSent;
        _tmpIsSent = _cursor.getInt(_cursorIndexOfIsSent) != 0;
        _item.isSent = _tmpIsSent;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing happen even if decoding a row throws, in which case the partly built
      // list is dropped.
      _cursor.close();
      _statement.release();
    }
  }
}
