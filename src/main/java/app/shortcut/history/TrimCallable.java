/*
 * Work behind ShortcutHistoryDao_Impl.trim. It borrows the DAO's shared trim statement, runs it
 * once inside a transaction on the DAO's database, and returns Unit.
 */
package app.shortcut.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TrimCallable implements Callable {
	public final ShortcutHistoryDao_Impl dao;

	public TrimCallable(ShortcutHistoryDao_Impl dao) {
		this.dao = dao;
	}

	@Override
	public final Object call() throws Exception {
		ShortcutHistoryDao_Impl dao = this.dao;
		SharedSQLiteStatement trimStatement = dao.trimStatement;
		RoomDatabase database = dao.database;
		// The statement goes back to trimStatement in the outer finally, after endTransaction, whether or not
		// the update throws.
		SupportSQLiteStatement statement = trimStatement.acquire();
		Unit result;
		try {
			database.beginTransaction();
			try {
				// Removes every row except the ten with the highest rowId; with ten or fewer rows
				// nothing is deleted.
				statement.executeUpdateDelete();
				database.setTransactionSuccessful();
				result = Unit.INSTANCE;
			} finally {
				database.endTransaction();
			}
		} finally {
			trimStatement.release(statement);
		}
		return result;
	}
}
