package app.usage;

public final class UsageStatsInsertAdapter extends h2.h_2 {
    public UsageStatsInsertAdapter(h2.p_2 database) {
        super(database);
    }

    /**
     * Binds packageName, dailyUsageAsMillis and dateTimeStamp at 1 to 3, in b's order. A null
     * usage is stored as NULL, which SUM skips.
     */
    @Override // h2.h_2
    public final void d(l2.f_2 statement,
                        Object obj) {
        UsageStatEntity usageStatEntity = (UsageStatEntity) obj;
        String str = usageStatEntity.packageName;
        if (str == null) {
            statement.I0(1);
        } else {
            statement.e0(1, str);
        }
        Long l = usageStatEntity.dailyUsageAsMillis;
        if (l == null) {
            statement.I0(2);
        } else {
            statement.t0(2, l.longValue());
        }
        statement.t0(3, usageStatEntity.dateTimeStamp);
    }

    @Override // h2.h_2
    public final String b() {
        return "INSERT OR REPLACE INTO `usage_stats` (`packageName`,`dailyUsageAsMillis`,`dateTimeStamp`) VALUES (?,?,?)";
    }
}
