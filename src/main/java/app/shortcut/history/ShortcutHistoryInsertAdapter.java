/*
 * Insert adapter for ShortcutHistoryEntity rows. createQuery supplies the INSERT text, and bind
 * fills its three placeholders from one entity, binding SQL NULL for each null field.
 */
package app.shortcut.history;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShortcutHistoryInsertAdapter extends EntityInsertionAdapter<Object> {
	public ShortcutHistoryInsertAdapter(RoomDatabase database, int kind) {
		super(database);
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object o) {
		// Bind positions 1 to 3 follow the column order in createQuery(); reordering either side swaps the
		// values.
		ShortcutHistoryEntity entity = (ShortcutHistoryEntity) o;
		Long keyValue = entity.getRowId();
		if (keyValue == null) {
			statement.bindNull(1);
		} else {
			statement.bindLong(1, keyValue.longValue());
		}
		String shortcutId = entity.getShortcutId();
		if (shortcutId == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, shortcutId);
		}
		String packageName = entity.getPackageName();
		if (packageName == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, packageName);
		}
	}

	@Override
	public final String createQuery() {
		// With OR ABORT, a constraint violation fails the statement and undoes its changes, and
		// the error reaches the caller of insert.
		return "INSERT OR ABORT INTO `shortcut_history` (`rowId`,`shortcutId`,`packageName`) VALUES (?,?,?)";
	}
}
