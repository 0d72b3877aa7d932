/*
 * Wraps a single notified-package insert in a transaction, so it can run as the callable body of
 * the suspending insertNotifiedPackage write in UsageDaoImpl.
 */
package app.usage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class NotifiedPackageInsertCall implements Callable {
    public final UsageDaoImpl dao;
    public final NotifiedPackage item;

    public NotifiedPackageInsertCall(UsageDaoImpl usageDaoImpl,
                                       NotifiedPackage notifiedPackage) {
        this.dao = usageDaoImpl;
        this.item = notifiedPackage;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UsageDaoImpl usageDaoImpl = this.dao;
        androidx.room.RoomDatabase database = usageDaoImpl.db;
        database.beginTransaction();
        try {
            usageDaoImpl.notifiedPackageInsertAdapter.insert(this.item);
            // The commit happens only when insert returns normally. Otherwise the finally block
            // ends the transaction uncommitted and the exception reaches the caller.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
