/*
 * Binds a usage stat's package name, daily usage in milliseconds and timestamp to a Room insert
 * that replaces any row with a conflicting key.
 */
package app.usage;

public final class UsageStatsInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public UsageStatsInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // h2.h_2
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                        Object obj) {
        UsageStatEntity usageStatEntity = (UsageStatEntity) obj;
        String str = usageStatEntity.packageName;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The usage is a boxed Long and may be null. Null is bound as SQL NULL, and later sums
        // skip NULL values.
        Long l = usageStatEntity.dailyUsageAsMillis;
        if (l == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, l.longValue());
        }
        // The timestamp is a primitive and is always bound as a number. It is the value
        // sumUsageBetween filters on.
        statement.bindLong(3, usageStatEntity.dateTimeStamp);
    }

    @Override // h2.h_2
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `usage_stats` (`packageName`,`dailyUsageAsMillis`,`dateTimeStamp`) VALUES (?,?,?)";
    }
}
