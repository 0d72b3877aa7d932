package app.usage;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Records one day through the OR IGNORE adapter. p follows a successful h, and k runs in every
 * case.
 */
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
        h2.p_2 database = usageDaoImpl.db;
        database.c();
        try {
            usageDaoImpl.dailyInsertCheckerAdapter.h(this.item);
            database.p();
            return Unit.INSTANCE;
        } finally {
            database.k();
        }
    }
}
