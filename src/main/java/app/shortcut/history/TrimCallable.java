package app.shortcut.history;

import h2.p_2;
import h2.w_2;

import java.util.concurrent.Callable;

import l2.f_2;

import sj.Unit;

public final class TrimCallable implements Callable {
	public final ShortcutHistoryDao_Impl dao;

	public TrimCallable(ShortcutHistoryDao_Impl dao) {
		this.dao = dao;
	}

	@Override
	public final Object call() throws Exception {
		ShortcutHistoryDao_Impl dao = this.dao;
		w_2 trimStatement = dao.trimStatement;
		p_2 database = dao.database;
		// The statement goes back to trimStatement in the outer finally, after k(), whether or not
		// z() throws.
		f_2 statement = trimStatement.a();
		Unit result;
		try {
			database.c();
			try {
				statement.z();
				database.p();
				result = Unit.a;
			} finally {
				database.k();
			}
		} finally {
			trimStatement.c(statement);
		}
		return result;
	}
}
