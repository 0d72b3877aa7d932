/*
 * Runs a prepared Room query over tag rows and returns the first row as a TagWithConversations,
 * which holds the Tag and the Conversation list that dao.loadMergedByTagIds receives for that
 * tag's id. call() first collects every distinct non-null id into a LongSparseArray of empty lists
 * and passes the map to the loader. It then rewinds and maps only the first row. All of this runs
 * inside one transaction on dao.database, and finalize() releases the query.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import miravia.Conversation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.conversation.model.Tag;
import app.conversation.model.TagWithConversations;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * call() returns null when the query yields no rows, and otherwise one TagWithConversations.
 */
public final class TagWithConversationsQuery implements Callable {
    public final ConversationDao2 dao;
    public final RoomSQLiteQuery sqlQuery;

    public TagWithConversationsQuery(ConversationDao2 conversationDao, RoomSQLiteQuery roomsqlquery) {
        this.dao = conversationDao;
        this.sqlQuery = roomsqlquery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        String _tmpIcon;
        ConversationDao2 conversationDao2 = this.dao;
        RoomDatabase __db = conversationDao2.database;
        __db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(__db, this.sqlQuery, true);
            TagWithConversations tagWithConversations = null;
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTitle");
                int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIcon");
                // Keyed by tag id; NULL ids are skipped, and rows repeating an id share one list.
                LongSparseArray<ArrayList<Conversation>> _collectionConversations = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    Long _tmpKey = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpKey != null && !_collectionConversations.containsKey(_tmpKey)) {
                        _collectionConversations.put(_tmpKey, new ArrayList<>());
                    }
                }
                // Returns the cursor to before the first row after the key scan.
                _cursor.moveToPosition(-1);
                // Runs before mapping, so the list fetched below for the tag's id is the same
                // object the loader was given.
                conversationDao2.loadMergedByTagIds(_collectionConversations);
                if (_cursor.moveToFirst()) {
                    Tag _tmpTag = null;
                    // A Tag is built when any of id, title or icon is non-null; otherwise
                    // _item.tag stays null while the item is still returned.
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfIcon)) {
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _tmpTag = new Tag(_tmpTitle, _tmpIcon);
                        _tmpTag.tagId = _cursor.getLong(_cursorIndexOfId);
                    }
                    Long _tmpKey2 = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                    // A NULL id gets a new empty list instead of a map entry.
                    ArrayList<Conversation> _tmpConversationsCollection = _tmpKey2 != null ? _collectionConversations.get(_tmpKey2) : new ArrayList<>();
                    TagWithConversations _item = new TagWithConversations();
                    tagWithConversations = _item;
                    _item.tag = _tmpTag;
                    // The Conversation list is stored in the field named tags.
                    _item.tags = _tmpConversationsCollection;
                }
                // Reached only when nothing above threw, so endTransaction commits.
                __db.setTransactionSuccessful();
                return tagWithConversations;
            } finally {
                _cursor.close();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        this.sqlQuery.release();
    }
}
