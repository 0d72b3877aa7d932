/*
 * Work run by ShortcutHistoryDao_Impl.insert. It writes one entry through the DAO's insert adapter
 * inside a transaction on the DAO's database, returns Unit, and lets any insert error propagate
 * out of call.
 */
package app.shortcut.history;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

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
		RoomDatabase database = dao.database;
		// endTransaction in the finally runs even when the insert throws, and then setTransactionSuccessful is skipped.
		database.beginTransaction();
		try {
			dao.insertAdapter.insert(this.entry);
			database.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			database.endTransaction();
		}
	}
}
