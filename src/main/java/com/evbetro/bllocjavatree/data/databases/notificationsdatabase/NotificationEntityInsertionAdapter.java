/*
 * Turns a NotificationEntity into one INSERT OR REPLACE row across sixteen columns. Room compiles
 * the SQL from createQuery() and calls bind() for each entity. bind() converts the nullable
 * Booleans to 1, 0 or NULL, joins the link's url and text into one string and hands media to
 * MessageConverters. Every other nullable field is bound as NULL when it is null.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import converters.MessageConverters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.view.delegate.ViewInvalidatingDelegate;

public final class NotificationEntityInsertionAdapter extends EntityInsertionAdapter {
  public NotificationEntityInsertionAdapter(RoomDatabase database, int strategy) {
	super(database);
  }

  @Override
  public final String createQuery() {
	// nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the key, while a nonzero id keeps
	// its value; OR REPLACE removes a row that already holds that id and writes the new one, so
	// saving id 7 twice leaves one row 7 with the second entity's values.
	return "INSERT OR REPLACE INTO `NotificationEntity` (`id`,`conversationId`,`sender`,`messagingService`,`type`,`textContent`,`resourceContent`,`time`,`read`,`link`,`media`,`hasQuotedMessage`,`quotedMessageSender`,`quotedMessageContent`,`confirmed`,`hasMatchingMessageEntity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Positions 1 to 16 follow the column list in createQuery() in order. Adding or moving a column means
   * renumbering the binds here as well.
   */
  @Override
  public final void bind(SupportSQLiteStatement statement, Object item) {
	final NotificationEntity entity = (NotificationEntity) item;
	statement.bindLong(1, entity.id);
	if (entity.conversationId == null) {
	  statement.bindNull(2);
	} else {
	  statement.bindLong(2, entity.conversationId);
	}
	if (entity.senderName == null) {
	  statement.bindNull(3);
	} else {
	  statement.bindString(3, entity.senderName);
	}
	if (entity.messagingService == null) {
	  statement.bindNull(4);
	} else {
	  statement.bindString(4, entity.messagingService);
	}
	if (entity.type == null) {
	  statement.bindNull(5);
	} else {
	  statement.bindString(5, entity.type);
	}
	if (entity.textContent == null) {
	  statement.bindNull(6);
	} else {
	  statement.bindString(6, entity.textContent);
	}
	if (entity.resourceContent == null) {
	  statement.bindNull(7);
	} else {
	  statement.bindString(7, entity.resourceContent);
	}
	if (entity.time == null) {
	  statement.bindNull(8);
	} else {
	  statement.bindLong(8, entity.time);
	}
	final Integer _tmp;
	if (entity.read == null) {
	  _tmp = null;
	} else {
	  // true is stored as 1 and false as 0; a null Boolean skips the conversion and becomes NULL
	  // in the column.
	  _tmp = entity.read ? 1 : 0;
	}
	if (_tmp == null) {
	  statement.bindNull(9);
	} else {
	  statement.bindLong(9, _tmp);
	}
	// The link is stored as its two parts joined by a separator
	final ViewInvalidatingDelegate link = entity.link;
	final String _tmp_1;
	if (link == null) {
	  _tmp_1 = null;
	} else {
	  // The stored value is the url, then a fixed separator, then the text; a null url or text
	  // becomes the four letters null in that value through Java string concatenation.
	  _tmp_1 = (String) link.getUrl() + "-acme-" + (String) link.getText();
	}
	if (_tmp_1 == null) {
	  statement.bindNull(10);
	} else {
	  statement.bindString(10, _tmp_1);
	}
	final String _tmp_2;
	// MessageConverters decides the stored text for media; when it returns null the column is
	// bound as NULL.
	_tmp_2 = MessageConverters.mediaToString(entity.media);
	if (_tmp_2 == null) {
	  statement.bindNull(11);
	} else {
	  statement.bindString(11, _tmp_2);
	}
	final Integer _tmp_3;
	if (entity.hasQuotedMessage == null) {
	  _tmp_3 = null;
	} else {
	  _tmp_3 = entity.hasQuotedMessage ? 1 : 0;
	}
	if (_tmp_3 == null) {
	  statement.bindNull(12);
	} else {
	  statement.bindLong(12, _tmp_3);
	}
	if (entity.quotedMessageSender == null) {
	  statement.bindNull(13);
	} else {
	  statement.bindString(13, entity.quotedMessageSender);
	}
	if (entity.quotedMessageContent == null) {
	  statement.bindNull(14);
	} else {
	  statement.bindString(14, entity.quotedMessageContent);
	}
	final Integer _tmp_4;
	if (entity.confirmed == null) {
	  _tmp_4 = null;
	} else {
	  _tmp_4 = entity.confirmed ? 1 : 0;
	}
	if (_tmp_4 == null) {
	  statement.bindNull(15);
	} else {
	  statement.bindLong(15, _tmp_4);
	}
	final Integer _tmp_5;
	if (entity.hasMatchingMessageEntity == null) {
	  _tmp_5 = null;
	} else {
	  _tmp_5 = entity.hasMatchingMessageEntity ? 1 : 0;
	}
	if (_tmp_5 == null) {
	  statement.bindNull(16);
	} else {
	  statement.bindLong(16, _tmp_5);
	}
  }
}
