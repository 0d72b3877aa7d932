/*
 * Implements the usage DAO on one Room database. Each write goes through CoroutinesRoom.execute
 * with inTransaction true. Its callable opens a transaction, runs a prebuilt adapter or shared
 * statement, and commits. One-shot reads bind a RoomSQLiteQuery and give it to a cursor-reading
 * callable in a cancellable execute. Observers wrap similar callables in
 * CoroutinesRoom.createFlow, keyed on the tables they read. Every adapter and statement is built
 * once in the constructor and shared by all calls.
 */
package app.usage;

import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UsageDaoImpl implements UsageDao {
    public final androidx.room.RoomDatabase db;
    /**
     * Shared statements are acquired per call and released afterward, so Room can hand the same
     * compiled statement to the next call.
     */
    public final AdditionalReminderDeleteQuery additionalReminderDeleteQuery;
    public final AdditionalReminderInsertAdapter additionalReminderInsertAdapter;
    public final DailyInsertCheckerAdapter dailyInsertCheckerAdapter;
    public final NotifiedPackageDeleteAdapter notifiedPackageDeleteAdapter;
    public final NotifiedPackageInsertAdapter notifiedPackageInsertAdapter;
    public final UsageLimitDeleteQuery usageLimitDeleteQuery;
    public final UsageLimitInsertAdapter usageLimitInsertAdapter;
    public final UsageStatsInsertAdapter usageStatsInsertAdapter;

    public UsageDaoImpl(androidx.room.RoomDatabase database) {
        this.db = database;
        this.usageLimitInsertAdapter = new UsageLimitInsertAdapter(database, 1);
        this.usageStatsInsertAdapter = new UsageStatsInsertAdapter(database);
        new OverallDailyUsageInsertAdapter(database);
        this.notifiedPackageInsertAdapter = new NotifiedPackageInsertAdapter(database);
        this.additionalReminderInsertAdapter = new AdditionalReminderInsertAdapter(database);
        this.dailyInsertCheckerAdapter = new DailyInsertCheckerAdapter(database);
        this.notifiedPackageDeleteAdapter = new NotifiedPackageDeleteAdapter(database);
        this.usageLimitDeleteQuery = new UsageLimitDeleteQuery(database);
        this.additionalReminderDeleteQuery = new AdditionalReminderDeleteQuery(database);
    }

    @Override
    public Object existsForDay(long dayTimeStamp, Continuation<? super Boolean> continuation) {
        // EXISTS always yields exactly one row holding 0 or 1, so a day with no marker reads as
        // false rather than as an empty result.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("Select EXISTS (SELECT 1 FROM usage_daily_insert_checker where dayTimeStamp = ?) ", 1);
        query.bindLong(1, dayTimeStamp);
        // Passing false keeps the read outside a transaction. The new CancellationSignal lets
        // cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new FirstBooleanCallable(this, query), continuation);
    }

    @Override
    public Object insertDailyRecord(final UsageDailyRecordInsertChecker usageDailyRecordInsertChecker, Continuation<? super Unit> continuation) {
        // true makes Room run the callable on its transaction executor. The callable still opens
        // and commits its own transaction.
        return CoroutinesRoom.execute(this.db, true, new DailyRecordInsertCall(this, usageDailyRecordInsertChecker), continuation);
    }

    @Override
    public Flow observeAdditionalReminders() {
        // The flow re-runs the query and emits a fresh list each time additional_reminder_entity
        // is invalidated.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"additional_reminder_entity"}, new UsageTimeListCallable(this, androidx.room.RoomSQLiteQuery.acquire("Select * from additional_reminder_entity", 0)));
    }

    @Override
    public Object insertNotifiedPackage(final NotifiedPackage notifiedPackage, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new NotifiedPackageInsertCall(this, notifiedPackage), continuation);
    }

    @Override
    public Flow observeUsageLimits() {
        // Rows with a limit of 0 or below, including -1, are excluded. The rest arrive with the
        // largest limit first.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"usage_limit"}, new UsageLimitListQuery(this, androidx.room.RoomSQLiteQuery.acquire("Select * from usage_limit WHERE `limit` > 0 order by `limit` DESC", 0)));
    }

    @Override
    public Object insertUsageStats(final ArrayList arrayList, Continuation continuation) {
        // All stats are inserted in one transaction, so a failure part-way through leaves none of
        // them written.
        return CoroutinesRoom.execute(this.db, true, new UsageStatsBatchInsertCall(this, arrayList), continuation);
    }

    @Override
    public Object deleteAdditionalReminder(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                androidx.room.SharedSQLiteStatement deleteQuery = dao.additionalReminderDeleteQuery;
                androidx.room.RoomDatabase database = dao.db;
                // The statement is bound before the transaction opens. The outer finally releases
                // it even when the delete or the transaction throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = deleteQuery.acquire();
                String packageName = str;
                // A null name binds SQL NULL, and a comparison with NULL is never true, so the
                // delete then removes nothing.
                if (packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, packageName);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertUsageLimit(final UsageLimitEntity usageLimitEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                // The adapter's INSERT OR REPLACE makes this an upsert: an existing limit row with
                // the same key is overwritten.
                androidx.room.RoomDatabase database = dao.db;
                database.beginTransaction();
                try {
                    dao.usageLimitInsertAdapter.insert(usageLimitEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteNotifiedPackage(final NotifiedPackage notifiedPackage, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                androidx.room.RoomDatabase database = dao.db;
                database.beginTransaction();
                try {
                    // handle binds the entity's name and date and runs the delete. Finding no
                    // matching row is not an error, and the affected count is not used.
                    dao.notifiedPackageDeleteAdapter.handle(notifiedPackage);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAdditionalReminder(final AdditionalReminderEntity additionalReminderEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                androidx.room.RoomDatabase database = dao.db;
                database.beginTransaction();
                try {
                    // The adapter replaces any reminder with a conflicting key, so inserting one
                    // package twice keeps one row.
                    dao.additionalReminderInsertAdapter.insert(additionalReminderEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAdditionalReminder(String str, Continuation<? super AdditionalReminderEntity> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("Select * from additional_reminder_entity where packageName = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new UsageTimeFirstCallable(this, query), continuation);
    }

    @Override
    public Flow observeNotifiedPackages(String str) {
        // Compares calendar days, not whole strings. strftime reduces both the stored date and the
        // argument to year, month and day, so a stored value with a time of day still matches the
        // same day given without one. A value SQLite cannot read as a date gives NULL and matches
        // nothing.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("Select * from notified_packages WHERE strftime('%Y %m %d', date) = strftime('%Y %m %d', ?)", 1);
        query.bindString(1, str);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"notified_packages"}, new NotificationRowsCallable(this, query));
    }

    @Override
    public Object sumUsageBetween(long startTimestamp, long endTimestamp, Continuation<? super Long> continuation) {
        // BETWEEN includes both ends. SUM over no rows gives NULL, which UsageSumQuery turns into
        // a null result rather than 0.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("Select SUM(dailyUsageAsMillis) from usage_stats where dateTimeStamp BETWEEN ? AND ?", 2);
        query.bindLong(1, startTimestamp);
        query.bindLong(2, endTimestamp);
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new UsageSumQuery(this, query), continuation);
    }

    @Override
    public Flow observeUsageLimit(String str) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("Select * from usage_limit WHERE packageName = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // On every usage_limit change, emits this package's single limit, or null once no row
        // remains.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"usage_limit"}, new UsageLimitQuery(this, query));
    }

    @Override
    public Object deleteUsageLimit(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                // Uses the same acquire, bind, transact and release order as
                // deleteAdditionalReminder, against usage_limit.
                androidx.room.SharedSQLiteStatement deleteQuery = dao.usageLimitDeleteQuery;
                androidx.room.RoomDatabase database = dao.db;
                androidx.sqlite.db.SupportSQLiteStatement statement = deleteQuery.acquire();
                String packageName = str;
                if (packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, packageName);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteQuery.release(statement);
                }
            }
        }, continuation);
    }
}
