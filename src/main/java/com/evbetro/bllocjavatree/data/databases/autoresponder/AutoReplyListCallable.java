/*
 * Runs the select that AutoReplyDaoImpl.observeAll hands over and turns each cursor row into an
 * AutoReplyEntity. The entities are returned as a list in cursor order. The LiveData built by the
 * invalidation tracker calls this again whenever AutoReplyEntity changes. The same pooled query
 * therefore serves every call and is released only when this object is finalized.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converters.MessageConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AutoReplyListCallable implements Callable<List<AutoReplyEntity>> {
    public final AutoReplyDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public AutoReplyListCallable(AutoReplyDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final List<AutoReplyEntity> call() throws Exception {
        // The false flag skips copying the cursor into memory, and no cancellation signal is
        // passed.
        final Cursor cursor = DBUtil.query(owner.__db, statement, false, null);
        try {
            // Column indexes are looked up once per call before the loop; a missing column throws
            // IllegalArgumentException rather than yielding -1.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfAffectedTagId = CursorUtil.getColumnIndexOrThrow(cursor, "affectedTagId");
            final int cursorIndexOfActiveStart = CursorUtil.getColumnIndexOrThrow(cursor, "activeStart");
            final int cursorIndexOfActiveUntil = CursorUtil.getColumnIndexOrThrow(cursor, "activeUntil");
            final int cursorIndexOfAutoReplyMessage = CursorUtil.getColumnIndexOrThrow(cursor, "autoReplyMessage");
            final int cursorIndexOfRepeatedWeekdays = CursorUtil.getColumnIndexOrThrow(cursor, "repeatedWeekdays");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<AutoReplyEntity> _result = new ArrayList<AutoReplyEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
                final AutoReplyEntity _item;
                final long _tmpId;
                _tmpId = cursor.getLong(cursorIndexOfId);
                final long _tmpAffectedTagId;
                _tmpAffectedTagId = cursor.getLong(cursorIndexOfAffectedTagId);
                final long _tmpActiveStart;
                _tmpActiveStart = cursor.getLong(cursorIndexOfActiveStart);
                final long _tmpActiveUntil;
                _tmpActiveUntil = cursor.getLong(cursorIndexOfActiveUntil);
                final String _tmpAutoReplyMessage;
                // SQL NULL in the message column becomes a Java null.
                if (cursor.isNull(cursorIndexOfAutoReplyMessage)) {
                    _tmpAutoReplyMessage = null;
                } else {
                    _tmpAutoReplyMessage = cursor.getString(cursorIndexOfAutoReplyMessage);
                }
                final boolean[] _tmpRepeatedWeekdays;
                final String _tmp;
                if (cursor.isNull(cursorIndexOfRepeatedWeekdays)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(cursorIndexOfRepeatedWeekdays);
                }
                // A NULL weekday column passes null to MessageConverters.toBooleanArray, and its
                // result is stored as is.
                _tmpRepeatedWeekdays = MessageConverters.toBooleanArray(_tmp);
                _item = new AutoReplyEntity();
                _item.id = _tmpId;
                _item.affectedTagId = _tmpAffectedTagId;
                _item.activeStart = _tmpActiveStart;
                _item.activeUntil = _tmpActiveUntil;
                _item.repeatedWeekdays = _tmpRepeatedWeekdays;
                _item.autoReplyMessage = _tmpAutoReplyMessage;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes even when a column lookup or conversion throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
