package app.usage;

public final class DailyInsertCheckerAdapter extends h2.h_2 {
    public DailyInsertCheckerAdapter(h2.p_2 database) {
        super(database);
    }

    @Override // h2.h_2
    public final void d(l2.f_2 statement,
                        Object obj) {
        statement.t0(1, ((UsageDailyRecordInsertChecker) obj).dayTimeStamp);
    }

    @Override // h2.h_2
    public final String b() {
        // OR IGNORE makes an insert that conflicts on a unique key a silent no-op.
        return "INSERT OR IGNORE INTO `usage_daily_insert_checker` (`dayTimeStamp`) VALUES (?)";
    }
}
