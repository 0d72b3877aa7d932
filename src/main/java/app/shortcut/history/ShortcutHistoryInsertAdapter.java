package app.shortcut.history;

import h2.h_2;
import h2.p_2;

import l2.f_2;

public final class ShortcutHistoryInsertAdapter extends h_2 {
	public ShortcutHistoryInsertAdapter(p_2 database, int kind) {
		super(database, kind);
	}

	@Override
	public final void d(f_2 statement, Object o) {
		// Bind positions 1 to 3 follow the column order in b(); reordering either side swaps the
		// values.
		ShortcutHistoryEntity entity = (ShortcutHistoryEntity) o;
		Long keyValue = entity.rowId;
		if (keyValue == null) {
			statement.I0(1);
		} else {
			statement.t0(1, keyValue.longValue());
		}
		String shortcutId = entity.shortcutId;
		if (shortcutId == null) {
			statement.I0(2);
		} else {
			statement.e0(2, shortcutId);
		}
		String packageName = entity.packageName;
		if (packageName == null) {
			statement.I0(3);
		} else {
			statement.e0(3, packageName);
		}
	}

	@Override
	public final String b() {
		// OR ABORT makes a constraint conflict fail this insert rather than replace the existing
		// row.
		return "INSERT OR ABORT INTO `shortcut_history` (`rowId`,`shortcutId`,`packageName`) VALUES (?,?,?)";
	}
}
