package app.shortcut.history;

import android.database.Cursor;

import h2.t_2;

import j2.a_2;
import j2.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
	public final t_2 statement;
	public final ShortcutHistoryDao_Impl dao;

	public QueryCallable(ShortcutHistoryDao_Impl dao, t_2 statement) {
		this.dao = dao;
		this.statement = statement;
	}

	@Override
	public final Object call() throws Exception {
		Cursor cursor = b_2.b(this.dao.database, this.statement, false);
		try {
			// Columns are found by name, so the order produced by SELECT * does not matter.
			int rowIdIndex = a_2.b(cursor, "rowId");
			int shortcutIdIndex = a_2.b(cursor, "shortcutId");
			int packageNameIndex = a_2.b(cursor, "packageName");
			List list = new ArrayList(cursor.getCount());
			while(cursor.moveToNext()) {
				String packageName = null;
				Long rowId = cursor.isNull(rowIdIndex) ? null : Long.valueOf(cursor.getLong(rowIdIndex));
				String shortcutId = cursor.isNull(shortcutIdIndex) ? null : cursor.getString(shortcutIdIndex);
				if(!cursor.isNull(packageNameIndex)) {
					packageName = cursor.getString(packageNameIndex);
				}

				// The constructor takes id, package, rowId, unlike the column order.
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
