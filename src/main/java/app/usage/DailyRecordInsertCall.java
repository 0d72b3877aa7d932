/*
 * Runs the daily-marker insert inside a database transaction, as the callable body of the
 * suspending insertDailyRecord write in UsageDaoImpl.
 */
package app.usage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DailyRecordInsertCall implements Callable {
    public final UsageDaoImpl dao;
    public final UsageDailyRecordInsertChecker item;

    public DailyRecordInsertCall(UsageDaoImpl usageDaoImpl,
                                       UsageDailyRecordInsertChecker usageDailyRecordInsertChecker) {
        this.dao = usageDaoImpl;
        this.item = usageDailyRecordInsertChecker;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UsageDaoImpl usageDaoImpl = this.dao;
        androidx.room.RoomDatabase database = usageDaoImpl.db;
        database.beginTransaction();
        try {
            usageDaoImpl.dailyInsertCheckerAdapter.insert(this.item);
            // Only this call commits. If insert throws, endTransaction in the finally block ends
            // the transaction without committing, and the exception reaches the caller.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
