/*
 * Binds a usage limit's package name and limit value to a Room insert that replaces any row with a
 * conflicting key, which makes each save an upsert.
 */
package app.usage;

public final class UsageLimitInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public UsageLimitInsertAdapter(androidx.room.RoomDatabase database,
                                   int i) {
        super(database);
    }

    @Override // h2.h_2
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                        Object obj) {
        UsageLimitEntity usageLimitEntity = (UsageLimitEntity) obj;
        String str = usageLimitEntity.packageName;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The int limit is bound as a long, so -1, which AppLimitReachedCheck treats as no limit,
        // is stored unchanged.
        statement.bindLong(2, usageLimitEntity.limit);
    }

    @Override // h2.h_2
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `usage_limit` (`packageName`,`limit`) VALUES (?,?)";
    }
}
