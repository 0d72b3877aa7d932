/*
 * Shared statement that keeps only the ten newest history rows. For example, with rowIds 1 to 15
 * the subquery skips 15 down to 6 and deletes 1 to 5, and LIMIT -1 places no cap on how many rows
 * are skipped past.
 */
package app.shortcut.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TrimShortcutHistoryStatement extends SharedSQLiteStatement {
	public TrimShortcutHistoryStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM shortcut_history WHERE rowId IN (SELECT rowId FROM shortcut_history ORDER BY rowId DESC LIMIT -1 OFFSET 10)";
	}
}
