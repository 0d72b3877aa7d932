/*
 * Runs one prepared Room query against the DAO's database and turns every result row into a
 * MessageEntity, returning the list as the call result. Each call opens a fresh cursor and looks
 * up all eighteen column positions by name. It builds one entity per row through the constructor,
 * then sets the remaining fields, and closes the cursor even when mapping fails. The query object
 * is held for the callable's lifetime and released only in finalize, so call can run again until
 * then.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Declared with the raw Callable type, so call returns Object and callers must cast the result to
 * a list of MessageEntity themselves.
 */
public final class MessagesQueryCallable implements Callable {
    public final MessageDaoImpl dao;
    public final RoomSQLiteQuery query;

    public MessagesQueryCallable(MessageDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // The false argument tells Room not to copy the cursor first, and the null means no
        // cancellation signal, so this query cannot be cancelled through this call.
        Cursor _cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws when the result lacks a named column, so the SQL behind
            // query must select every one of these eighteen columns, from id through isSent.
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfIdInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
            int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            int _cursorIndexOfSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            int _cursorIndexOfMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
            int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTextContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
            int _cursorIndexOfResourceContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resourceContent");
            int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfHasQuotedMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasQuotedMessage");
            int _cursorIndexOfQuotedMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageSender");
            int _cursorIndexOfQuotedMessageContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageContent");
            int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            int _cursorIndexOfMedia = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media");
            int _cursorIndexOfCanDownload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
            int _cursorIndexOfIsDownloaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            int _cursorIndexOfIsDownloadFailed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadFailed");
            int _cursorIndexOfIsSent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            // The list is pre-sized from the row count so it does not need to grow while rows are
            // added.
            final ArrayList<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageEntity _item;
                final Long _tmpConversationId;
                // Numeric columns are checked with isNull first because getLong cannot return
                // null; checking first keeps a SQL NULL as a null Long instead of a number.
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
                final Integer _tmpHasQuotedMessage;
                if (_cursor.isNull(_cursorIndexOfHasQuotedMessage)) {
                    _tmpHasQuotedMessage = null;
                } else {
                    _tmpHasQuotedMessage = _cursor.getInt(_cursorIndexOfHasQuotedMessage);
                }
                // hasQuotedMessage is stored as an integer: NULL stays null, 0 becomes false, and
                // any other value becomes true, so a stored 1 gives true.
                final Boolean _tmpHasQuotedMessage_1;
                if (_tmpHasQuotedMessage == null) {
                    _tmpHasQuotedMessage_1 = null;
                } else {
                    _tmpHasQuotedMessage_1 = _tmpHasQuotedMessage != 0;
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
                // The constructor takes only the ten content columns, so the id, service id, link,
                // media and flags are assigned to the new entity afterwards.
                _item = new MessageEntity(_tmpConversationId, _tmpSender, _tmpMessagingService, _tmpType, _tmpTextContent, _tmpResourceContent, _tmpTime, _tmpHasQuotedMessage_1, _tmpQuotedMessageSender, _tmpQuotedMessageContent);
                // Unlike the columns above, id is read with no null check.
                _item.databaseId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpIdInService;
                if (_cursor.isNull(_cursorIndexOfIdInService)) {
                    _tmpIdInService = null;
                } else {
                    _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
                }
                _item.idInService = _tmpIdInService;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLink);
                }
                // Link and media are stored as text and turned back into objects by
                // MessageConverters; a NULL column is handed to the converter as null.
                _item.link = converters.MessageConverters.stringToLink(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMedia)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMedia);
                }
                _item.media = converters.MessageConverters.stringToMedia(_tmp_1);
                final boolean _tmpCanDownload;
                // The four flags are read with getInt and no null check, and any non-zero value
                // counts as true; this stored isSent replaces the entity's default of true.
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
            // Closing in the finally block frees the cursor whether the loop completes or a column
            // lookup throws.
            _cursor.close();
        }
    }

    /**
     * Releasing here ties the query's lifetime to garbage collection: it stays usable for any
     * number of call invocations and is released once the callable is collected.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
