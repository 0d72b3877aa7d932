/*
 * Insert adapter for the overall daily usage table. Its bind requires a non-null entity and then
 * binds NULL id, 0 usage and NULL date.
 */
package app.usage;

import java.util.Objects;

public final class OverallDailyUsageInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public OverallDailyUsageInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // h2.h_2
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                        Object obj) {
        // A null argument throws NullPointerException here, before anything is bound.
        Objects.requireNonNull((OverallDailyUsageEntity) obj);
        statement.bindNull(1);
        statement.bindLong(2, 0L);
        statement.bindNull(3);
    }

    @Override // h2.h_2
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `overall_daily_usage` (`id`,`dailyUsage`,`date`) VALUES (?,?,?)";
    }
}
