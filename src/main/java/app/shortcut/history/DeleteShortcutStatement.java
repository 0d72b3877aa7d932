/*
 * Shared statement that deletes the shortcut_history rows matching both a shortcutId and a
 * packageName, which the caller binds at positions 1 and 2.
 */
package app.shortcut.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteShortcutStatement extends SharedSQLiteStatement {
	public DeleteShortcutStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM shortcut_history WHERE shortcutId = ? AND packageName = ?";
	}
}
