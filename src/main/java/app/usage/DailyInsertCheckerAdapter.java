/*
 * Writes one day's timestamp into the daily insert-checker table through Room, so later lookups
 * can tell whether that day already has a marker.
 */
package app.usage;

public final class DailyInsertCheckerAdapter extends androidx.room.EntityInsertionAdapter {
    public DailyInsertCheckerAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // h2.h_2
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                        Object obj) {
        statement.bindLong(1, ((UsageDailyRecordInsertChecker) obj).dayTimeStamp);
    }

    @Override // h2.h_2
    public final String createQuery() {
        // OR IGNORE skips a duplicate day without error and leaves the existing row unchanged.
        return "INSERT OR IGNORE INTO `usage_daily_insert_checker` (`dayTimeStamp`) VALUES (?)";
    }
}
