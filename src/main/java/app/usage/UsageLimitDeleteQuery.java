/*
 * Holds a reusable Room statement that deletes every usage-limit row whose package name equals the
 * one bound argument.
 */
package app.usage;

public final class UsageLimitDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public UsageLimitDeleteQuery(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // h2.w_2
    public final String createQuery() {
        return "Delete from usage_limit WHERE packageName = ?";
    }
}
