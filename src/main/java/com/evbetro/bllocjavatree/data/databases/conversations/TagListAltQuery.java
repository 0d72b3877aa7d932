/*
 * Runs a prepared Room query and maps each row to a Tag built from its tagTitle and tagIcon
 * columns, with tagId taken from id, returning the tags as an ArrayList in cursor order. Unlike
 * the conversation queries, it opens no transaction and loads no related rows, and it closes the
 * cursor in finally.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.conversation.model.Tag;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * call() returns the Tag list as a plain Object; no rows give an empty list.
 */
public final class TagListAltQuery implements Callable {
    public final ConversationDao2 dao;
    public final RoomSQLiteQuery sqlQuery;

    public TagListAltQuery(ConversationDao2 conversationDao, RoomSQLiteQuery roomsqlquery) {
        this.dao = conversationDao;
        this.sqlQuery = roomsqlquery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        String _tmpTitle;
        String _tmpIcon;
        Cursor _cursor = DBUtil.query(this.dao.database, this.sqlQuery, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTitle");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIcon");
            // Sized to the row count; each row adds one Tag.
            ArrayList<Tag> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL title or icon reaches the Tag constructor as null.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                Tag _item = new Tag(_tmpTitle, _tmpIcon);
                // tagId is assigned after construction because the constructor takes only title
                // and icon.
                _item.tagId = _cursor.getLong(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Releases sqlQuery when the garbage collector finalizes this Callable.
     */
    @Override
    public final void finalize() {
        this.sqlQuery.release();
    }
}
