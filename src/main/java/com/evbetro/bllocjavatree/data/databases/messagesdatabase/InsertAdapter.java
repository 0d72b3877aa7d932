/*
 * Turns a MessageEntity into an INSERT OR REPLACE statement for Room: createQuery gives SQL with
 * eighteen placeholders, and bind fills them in column order from the entity's fields. Nullable
 * fields become SQL NULL, booleans become 1 or 0, the link is flattened into one string and media
 * goes through MessageConverters, which is the form the readers in MessageDaoImpl decode.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.view.delegate.ViewInvalidatingDelegate;

import converters.MessageConverters;

public final class InsertAdapter extends EntityInsertionAdapter {
  @Override
  public final String createQuery() {
    // Placeholders 1 to 18 follow the column list, and bind must use the same order. nullif(?, 0)
    // stores a databaseId of 0 as NULL, so 0 means no id yet rather than a real key. OR REPLACE
    // overwrites a row that clashes on a key instead of failing.
    return "INSERT OR REPLACE INTO `MessageEntity` (`id`,`idInService`,`conversationId`,`sender`,`messagingService`,`type`,`textContent`,`resourceContent`,`time`,`hasQuotedMessage`,`quotedMessageSender`,`quotedMessageContent`,`link`,`media`,`canDownload`,`isDownloaded`,`isDownloadFailed`,`isSent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entityObj) {
    final MessageEntity entity = (MessageEntity) entityObj;
    statement.bindLong(1, entity.databaseId);
    if (entity.idInService == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.idInService);
    }
    if (entity.conversationId == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.conversationId);
    }
    if (entity.sender == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.sender);
    }
    if (entity.messagingService == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.messagingService);
    }
    if (entity.type == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.type);
    }
    if (entity.textContent == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.textContent);
    }
    if (entity.resourceContent == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.resourceContent);
    }
    if (entity.time == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, entity.time);
    }
    final Integer _tmp;
    // hasQuotedMessage is a nullable Boolean and keeps three states: null stays NULL, true becomes
    // 1 and false becomes 0, and the readers turn NULL back into null and any non-zero value into
    // true.
    if (entity.hasQuotedMessage == null) {
      _tmp = null;
    } else {
      _tmp = entity.hasQuotedMessage ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, _tmp);
    }
    if (entity.quotedMessageSender == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.quotedMessageSender);
    }
    if (entity.quotedMessageContent == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.quotedMessageContent);
    }
    // the link is stored as its two parts joined by a separator
    final String _tmp_1;
    final ViewInvalidatingDelegate _link = entity.link;
    if (_link == null) {
      _tmp_1 = null;
    } else {
      // The url comes first and the text second; a null link binds NULL rather than a string
      // holding only the separator.
      _tmp_1 = _link.getUrl() + "-acme-" + _link.getText();
    }
    if (_tmp_1 == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, _tmp_1);
    }
    final String _tmp_2;
    // mediaToString receives the field even when it is null, and a null result binds NULL.
    _tmp_2 = MessageConverters.mediaToString(entity.media);
    if (_tmp_2 == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, _tmp_2);
    }
    final int _tmp_3;
    // These four primitive flags can never be null, so each always binds as 1 or 0, unlike
    // hasQuotedMessage.
    _tmp_3 = entity.canDownload ? 1 : 0;
    statement.bindLong(15, _tmp_3);
    final int _tmp_4;
    _tmp_4 = entity.isDownloaded ? 1 : 0;
    statement.bindLong(16, _tmp_4);
    final int _tmp_5;
    _tmp_5 = entity.isDownloadFailed ? 1 : 0;
    statement.bindLong(17, _tmp_5);
    final int _tmp_6;
    _tmp_6 = entity.isSent ? 1 : 0;
    statement.bindLong(18, _tmp_6);
  }

  public InsertAdapter(final RoomDatabase database, final int conflict) {
    super(database);
  }
}
