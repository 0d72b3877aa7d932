package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import h2.h_2;
import h2.p_2;
import l2.f_2;

import converters.MessageConverters;

/**
 * Binds one MessageEntity to the statement from b(). Bind indices 1 to 18 follow the order of the
 * column list, so a new column needs both a list entry and a matching index.
 */
public final class InsertAdapter extends h_2 {
  @Override
  public final String b() {
    // nullif(?, 0) stores a database id of 0 as NULL; any other id is written as is, and OR
    // REPLACE overwrites a row that already has that id.
    return "INSERT OR REPLACE INTO `MessageEntity` (`id`,`idInService`,`conversationId`,`sender`,`messagingService`,`type`,`textContent`,`resourceContent`,`time`,`hasQuotedMessage`,`quotedMessageSender`,`quotedMessageContent`,`link`,`media`,`canDownload`,`isDownloaded`,`isDownloadFailed`,`isSent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(final f_2 statement, final Object entityObj) {
    final MessageEntity entity = (MessageEntity) entityObj;
    statement.t0(1, entity.getDatabaseId());
    if (entity.getIdInService() == null) {
      statement.I0(2);
    } else {
      statement.e0(2, entity.getIdInService());
    }
    if (entity.getConversationId() == null) {
      statement.I0(3);
    } else {
      statement.t0(3, entity.getConversationId());
    }
    if (entity.getSender() == null) {
      statement.I0(4);
    } else {
      statement.e0(4, entity.getSender());
    }
    if (entity.getMessagingService() == null) {
      statement.I0(5);
    } else {
      statement.e0(5, entity.getMessagingService());
    }
    if (entity.getType() == null) {
      statement.I0(6);
    } else {
      statement.e0(6, entity.getType());
    }
    if (entity.getTextContent() == null) {
      statement.I0(7);
    } else {
      statement.e0(7, entity.getTextContent());
    }
    if (entity.getResourceContent() == null) {
      statement.I0(8);
    } else {
      statement.e0(8, entity.getResourceContent());
    }
    if (entity.getTime() == null) {
      statement.I0(9);
    } else {
      statement.t0(9, entity.getTime());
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
      statement.I0(10);
    } else {
      statement.t0(10, _tmp);
    }
    if (entity.getQuotedMessageSender() == null) {
      statement.I0(11);
    } else {
      statement.e0(11, entity.getQuotedMessageSender());
    }
    if (entity.getQuotedMessageContent() == null) {
      statement.I0(12);
    } else {
      statement.e0(12, entity.getQuotedMessageContent());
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
      statement.I0(13);
    } else {
      statement.e0(13, _tmp_1);
    }
    final String _tmp_2;
    // A null result from the converter is stored as NULL.
    _tmp_2 = MessageConverters.mediaToString(entity.getMedia());
    if (_tmp_2 == null) {
      statement.I0(14);
    } else {
      statement.e0(14, _tmp_2);
    }
    final int _tmp_3;
    _tmp_3 = entity.getCanDownload() ? 1 : 0;
    statement.t0(15, _tmp_3);
    final int _tmp_4;
    _tmp_4 = entity.isDownloaded() ? 1 : 0;
    statement.t0(16, _tmp_4);
    final int _tmp_5;
    _tmp_5 = entity.isDownloadFailed() ? 1 : 0;
    statement.t0(17, _tmp_5);
    final int _tmp_6;
    _tmp_6 = entity.getSent() ? 1 : 0;
    statement.t0(18, _tmp_6);
  }

  public InsertAdapter(final p_2 database, final int conflict) {
    super(database,conflict);
  }
}
