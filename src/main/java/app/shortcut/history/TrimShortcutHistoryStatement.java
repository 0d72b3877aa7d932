package app.shortcut.history;

import h2.p_2;
import h2.w_2;

public final class TrimShortcutHistoryStatement extends w_2 {
	public TrimShortcutHistoryStatement(p_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		// LIMIT -1 is unbounded, so all but the ten highest rowIds go; twelve rows drop the two
		// oldest.
		return "DELETE FROM shortcut_history WHERE rowId IN (SELECT rowId FROM shortcut_history ORDER BY rowId DESC LIMIT -1 OFFSET 10)";
	}
}
