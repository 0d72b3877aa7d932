package app.shortcut.history;

import h2.p_2;

import java.util.concurrent.Callable;

import sj.Unit;

public final class InsertCallable implements Callable {
	public final ShortcutHistoryEntity entry;
	public final ShortcutHistoryDao_Impl dao;

	public InsertCallable(ShortcutHistoryDao_Impl dao, ShortcutHistoryEntity entry) {
		this.dao = dao;
		this.entry = entry;
	}

	@Override
	public final Object call() throws Exception {
		ShortcutHistoryDao_Impl dao = this.dao;
		p_2 database = dao.database;
		// k() in the finally runs even when the insert throws, and then p() is skipped.
		database.c();
		try {
			dao.insertAdapter.h(this.entry);
			database.p();
			return Unit.a;
		} finally {
			database.k();
		}
	}
}
