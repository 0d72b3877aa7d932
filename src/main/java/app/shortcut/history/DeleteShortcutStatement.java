package app.shortcut.history;

import h2.p_2;
import h2.w_2;

public final class DeleteShortcutStatement extends w_2 {
	public DeleteShortcutStatement(p_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		// Only rows matching both the id and the package are removed.
		return "DELETE FROM shortcut_history WHERE shortcutId = ? AND packageName = ?";
	}
}
