/*
 * Turns each row of the DAO's history query into a ShortcutHistoryEntity, mapping SQL NULL to Java
 * null for rowId, shortcutId and packageName. The cursor is closed in finally even when a lookup
 * or read fails. The query object is released only in finalize, because the flow from
 * observeRecent can run call again with the same statement.
 */
package app.shortcut.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
	public final RoomSQLiteQuery statement;
	public final ShortcutHistoryDao_Impl dao;

	public QueryCallable(ShortcutHistoryDao_Impl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}

	@Override
	public final Object call() throws Exception {
		Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
		try {
			// getColumnIndexOrThrow throws when the result lacks a named column, so a schema
			// mismatch fails here instead of yielding nulls.
			int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
			int shortcutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortcutId");
			int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
			// The list is sized from getCount; with no rows call returns an empty list, never
			// null.
			List list = new ArrayList(cursor.getCount());
			while(cursor.moveToNext()) {
				String packageName = null;
				Long rowId = cursor.isNull(rowIdIndex) ? null : Long.valueOf(cursor.getLong(rowIdIndex));
				String shortcutId = cursor.isNull(shortcutIdIndex) ? null : cursor.getString(shortcutIdIndex);
				if(!cursor.isNull(packageNameIndex)) {
					packageName = cursor.getString(packageNameIndex);
				}

				list.add(new ShortcutHistoryEntity(shortcutId, packageName, rowId));
			}

			return list;
		}
		finally {
			cursor.close();
		}
	}

	@Override
	public final void finalize() {
		this.statement.release();
	}
}
