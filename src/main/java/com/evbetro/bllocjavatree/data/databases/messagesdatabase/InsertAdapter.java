package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.MessageConverters;

/**
 * Binds one MessageEntity to the statement from b(). Bind indices 1 to 18 follow the order of the
 * column list, so a new column needs both a list entry and a matching index.
 */
public final class InsertAdapter extends EntityInsertionAdapter {
  @Override
  public final String createQuery() {
    // nullif(?, 0) stores a database id of 0 as NULL; any other id is written as is, and OR
    // REPLACE overwrites a row that already has that id.
    return "INSERT OR REPLACE INTO `MessageEntity` (`id`,`idInService`,`conversationId`,`sender`,`messagingService`,`type`,`textContent`,`resourceContent`,`time`,`hasQuotedMessage`,`quotedMessageSender`,`quotedMessageContent`,`link`,`media`,`canDownload`,`isDownloaded`,`isDownloadFailed`,`isSent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(final SupportSQLiteStatement statement, final Object entityObj) {
    final MessageEntity entity = (MessageEntity) entityObj;
    statement.bindLong(1, entity.getDatabaseId());
    if (entity.getIdInService() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getIdInService());
    }
    if (entity.getConversationId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.getConversationId());
    }
    if (entity.getSender() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getSender());
    }
    if (entity.getMessagingService() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getMessagingService());
    }
    if (entity.getType() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getType());
    }
    if (entity.getTextContent() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getTextContent());
    }
    if (entity.getResourceContent() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getResourceContent());
    }
    if (entity.getTime() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, entity.getTime());
    }
    final Integer _tmp;
    if (entity.getHasQuotedMessage() == null) {
      _tmp = null;
    } else {
      // Booleans become 1 or 0. A null hasQuotedMessage stays NULL, unlike the four primitive
      // flags below, which are always written.
      _tmp = entity.getHasQuotedMessage() ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, _tmp);
    }
    if (entity.getQuotedMessageSender() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getQuotedMessageSender());
    }
    if (entity.getQuotedMessageContent() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getQuotedMessageContent());
    }
    // the link is stored as its two parts joined by a separator
    final String _tmp_1;
    final Q3.a_2 _link = entity.getLink();
    if (_link == null) {
      _tmp_1 = null;
    } else {
      // For example, parts "a" and "b" give "a-acme-b"; by Java string concatenation, a null part
      // becomes the text "null".
      _tmp_1 = (String) _link.b + "-acme-" + (String) _link.c;
    }
    if (_tmp_1 == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, _tmp_1);
    }
    final String _tmp_2;
    // A null result from the converter is stored as NULL.
    _tmp_2 = MessageConverters.mediaToString(entity.getMedia());
    if (_tmp_2 == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, _tmp_2);
    }
    final int _tmp_3;
    _tmp_3 = entity.getCanDownload() ? 1 : 0;
    statement.bindLong(15, _tmp_3);
    final int _tmp_4;
    _tmp_4 = entity.isDownloaded() ? 1 : 0;
    statement.bindLong(16, _tmp_4);
    final int _tmp_5;
    _tmp_5 = entity.isDownloadFailed() ? 1 : 0;
    statement.bindLong(17, _tmp_5);
    final int _tmp_6;
    _tmp_6 = entity.getSent() ? 1 : 0;
    statement.bindLong(18, _tmp_6);
  }

  public InsertAdapter(final RoomDatabase database, final int conflict) {
    super(database,conflict);
  }
}
