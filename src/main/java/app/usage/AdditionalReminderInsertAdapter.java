/*
 * Binds an additional-reminder entity's package name and start time, in that order, to a Room
 * insert. If a row with a conflicting key already exists, the insert replaces it.
 */
package app.usage;

public final class AdditionalReminderInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public AdditionalReminderInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // h2.h_2
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                        Object obj) {
        AdditionalReminderEntity additionalReminderEntity = (AdditionalReminderEntity) obj;
        String str = additionalReminderEntity.packageName;
        // A null package name is bound as SQL NULL rather than passed to bindString.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, additionalReminderEntity.fromTime);
    }

    @Override // h2.h_2
    public final String createQuery() {
        // On a key conflict, SQLite deletes the old row and inserts this one, so saving one
        // package twice leaves a single row.
        return "INSERT OR REPLACE INTO `additional_reminder_entity` (`packageName`,`fromTime`) VALUES (?,?)";
    }
}
