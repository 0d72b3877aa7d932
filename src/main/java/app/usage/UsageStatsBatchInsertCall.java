/*
 * Inserts a whole list of usage stats inside one transaction, as the callable body of the
 * suspending insertUsageStats write in UsageDaoImpl.
 */
package app.usage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UsageStatsBatchInsertCall implements Callable {
    public final UsageDaoImpl dao;
    public final List items;

    public UsageStatsBatchInsertCall(UsageDaoImpl usageDaoImpl, ArrayList arrayList) {
        this.dao = usageDaoImpl;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UsageDaoImpl usageDaoImpl = this.dao;
        androidx.room.RoomDatabase database = usageDaoImpl.db;
        database.beginTransaction();
        try {
            // The adapter binds and runs the insert once per item. A throw from any item skips the
            // commit, so the finally block leaves none of the batch stored.
            usageDaoImpl.usageStatsInsertAdapter.insert(this.items);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
