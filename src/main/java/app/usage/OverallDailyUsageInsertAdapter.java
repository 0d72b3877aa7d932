package app.usage;

import java.util.Objects;

public final class OverallDailyUsageInsertAdapter extends h2.h_2 {
    public OverallDailyUsageInsertAdapter(h2.p_2 database) {
        super(database);
    }

    @Override // h2.h_2
    public final void d(l2.f_2 statement,
                        Object obj) {
        // A null argument throws before anything is bound.
        Objects.requireNonNull((OverallDailyUsageEntity) obj);
        statement.I0(1);
        statement.t0(2, 0L);
        statement.I0(3);
    }

    @Override // h2.h_2
    public final String b() {
        return "INSERT OR REPLACE INTO `overall_daily_usage` (`id`,`dailyUsage`,`date`) VALUES (?,?,?)";
    }
}
