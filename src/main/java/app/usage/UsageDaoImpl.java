package app.usage;

import C.A0_2;

import android.os.CancellationSignal;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements UsageDao with SQL. Every write calls c first and k in a finally, and p only after the
 * write returned.
 */
public final class UsageDaoImpl implements UsageDao {
    public final h2.p_2 db;
    public final AdditionalReminderDeleteQuery additionalReminderDeleteQuery;
    public final AdditionalReminderInsertAdapter additionalReminderInsertAdapter;
    public final DailyInsertCheckerAdapter dailyInsertCheckerAdapter;
    public final NotifiedPackageDeleteAdapter notifiedPackageDeleteAdapter;
    public final NotifiedPackageInsertAdapter notifiedPackageInsertAdapter;
    public final UsageLimitDeleteQuery usageLimitDeleteQuery;
    public final UsageLimitInsertAdapter usageLimitInsertAdapter;
    public final UsageStatsInsertAdapter usageStatsInsertAdapter;

    public UsageDaoImpl(h2.p_2 database) {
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
    public Object existsForDay(long dayTimeStamp, DailyRecordCheckContinuation continuation) {
        // EXISTS always yields one row holding 0 or 1, even when no row exists for the day.
        final h2.t_2 query = h2.t_2.c(1, "Select EXISTS (SELECT 1 FROM usage_daily_insert_checker where dayTimeStamp = ?) ");
        query.t0(1, dayTimeStamp);
        return A0_2.k(this.db, false, new CancellationSignal(), new FirstBooleanCallable(this, query), continuation);
    }

    @Override
    public Object insertDailyRecord(final UsageDailyRecordInsertChecker usageDailyRecordInsertChecker, DailyRecordInsertContinuation continuation) {
        // The adapter uses INSERT OR IGNORE, so recording the same day twice does not throw.
        return A0_2.j(this.db, new DailyRecordInsertCall(this, usageDailyRecordInsertChecker), continuation);
    }

    @Override
    public Flow observeAdditionalReminders() {
        return A0_2.h(this.db, false, new String[]{"additional_reminder_entity"}, new UsageTimeListCallable(this, h2.t_2.c(0, "Select * from additional_reminder_entity")));
    }

    @Override
    public Object insertNotifiedPackage(final NotifiedPackage notifiedPackage, NotifiedPackageInsertContinuation continuation) {
        return A0_2.j(this.db, new NotifiedPackageInsertCall(this, notifiedPackage), continuation);
    }

    @Override
    public Flow observeUsageLimits() {
        // Only positive limits are emitted, largest first. Rows holding -1 or 0 stay in the table
        // but never appear here.
        return A0_2.h(this.db, false, new String[]{"usage_limit"}, new UsageLimitListQuery(this, h2.t_2.c(0, "Select * from usage_limit WHERE `limit` > 0 order by `limit` DESC")));
    }

    @Override
    public Object insertUsageStats(final ArrayList arrayList, Continuation continuation) {
        // All items share one c/p/k sequence, so p is reached only after every row was written.
        return A0_2.j(this.db, new UsageStatsBatchInsertCall(this, arrayList), continuation);
    }

    @Override
    public Object deleteAdditionalReminder(final String str, Continuation<? super Unit> continuation) {
        return A0_2.j(this.db, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                h2.w_2 deleteQuery = dao.additionalReminderDeleteQuery;
                h2.p_2 database = dao.db;
                l2.f_2 statement = deleteQuery.a();
                String packageName = str;
                // A null name binds SQL NULL. packageName = NULL matches no row, so nothing is
                // deleted.
                if (packageName == null) {
                    statement.I0(1);
                } else {
                    statement.e0(1, packageName);
                }
                // The statement is handed back through deleteQuery.c in the outer finally, even
                // when the write throws.
                try {
                    database.c();
                    try {
                        statement.z();
                        database.p();
                        return Unit.INSTANCE;
                    } finally {
                        database.k();
                    }
                } finally {
                    deleteQuery.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertUsageLimit(final UsageLimitEntity usageLimitEntity, Continuation<? super Unit> continuation) {
        return A0_2.j(this.db, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                h2.p_2 database = dao.db;
                database.c();
                try {
                    // INSERT OR REPLACE, so a row conflicting on a unique key is overwritten
                    // instead of failing.
                    dao.usageLimitInsertAdapter.h(usageLimitEntity);
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteNotifiedPackage(final NotifiedPackage notifiedPackage, Continuation<? super Unit> continuation) {
        return A0_2.j(this.db, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                h2.p_2 database = dao.db;
                database.c();
                try {
                    dao.notifiedPackageDeleteAdapter.e(notifiedPackage);
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAdditionalReminder(final AdditionalReminderEntity additionalReminderEntity, Continuation<? super Unit> continuation) {
        return A0_2.j(this.db, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                h2.p_2 database = dao.db;
                database.c();
                try {
                    dao.additionalReminderInsertAdapter.h(additionalReminderEntity);
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAdditionalReminder(String str, AdditionalReminderLookupContinuation continuation) {
        final h2.t_2 query = h2.t_2.c(1, "Select * from additional_reminder_entity where packageName = ?");
        // A null name binds NULL, which matches no row.
        if (str == null) {
            query.I0(1);
        } else {
            query.e0(1, str);
        }
        return A0_2.k(this.db, false, new CancellationSignal(), new UsageTimeFirstCallable(this, query), continuation);
    }

    @Override
    public Flow observeNotifiedPackages(String str) {
        // Compares calendar days, so any time part of the stored date is ignored. A value SQLite
        // cannot parse gives NULL and matches nothing. Deletion compares the full date string
        // instead.
        final h2.t_2 query = h2.t_2.c(1, "Select * from notified_packages WHERE strftime('%Y %m %d', date) = strftime('%Y %m %d', ?)");
        query.e0(1, str);
        return A0_2.h(this.db, false, new String[]{"notified_packages"}, new NotificationRowsCallable(this, query));
    }

    @Override
    public Object sumUsageBetween(long startTimestamp, long endTimestamp, UsageSumContinuation continuation) {
        // BETWEEN includes both ends: with start 100 and end 200, rows stamped 100 and 200 are
        // summed.
        final h2.t_2 query = h2.t_2.c(2, "Select SUM(dailyUsageAsMillis) from usage_stats where dateTimeStamp BETWEEN ? AND ?");
        query.t0(1, startTimestamp);
        query.t0(2, endTimestamp);
        return A0_2.k(this.db, false, new CancellationSignal(), new UsageSumQuery(this, query), continuation);
    }

    @Override
    public Flow observeUsageLimit(String str) {
        final h2.t_2 query = h2.t_2.c(1, "Select * from usage_limit WHERE packageName = ?");
        if (str == null) {
            query.I0(1);
        } else {
            query.e0(1, str);
        }
        // Yields at most one entity, or null when the package has no row.
        return A0_2.h(this.db, false, new String[]{"usage_limit"}, new UsageLimitQuery(this, query));
    }

    @Override
    public Object deleteUsageLimit(final String str, Continuation<? super Unit> continuation) {
        return A0_2.j(this.db, (Callable) new Callable() {
            @Override
            public Unit call() throws Exception {
                UsageDaoImpl dao = UsageDaoImpl.this;
                h2.w_2 deleteQuery = dao.usageLimitDeleteQuery;
                h2.p_2 database = dao.db;
                l2.f_2 statement = deleteQuery.a();
                String packageName = str;
                if (packageName == null) {
                    statement.I0(1);
                } else {
                    statement.e0(1, packageName);
                }
                try {
                    database.c();
                    try {
                        statement.z();
                        database.p();
                        return Unit.INSTANCE;
                    } finally {
                        database.k();
                    }
                } finally {
                    deleteQuery.c(statement);
                }
            }
        }, continuation);
    }
}
