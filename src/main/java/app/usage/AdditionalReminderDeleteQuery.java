/*
 * Holds a reusable Room statement that deletes every additional-reminder row whose package name
 * equals the one bound argument.
 */
package app.usage;

public final class AdditionalReminderDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public AdditionalReminderDeleteQuery(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // h2.w_2
    public final String createQuery() {
        return "Delete from additional_reminder_entity where packageName = ?";
    }
}
