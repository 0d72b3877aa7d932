/*
 * Deletes a notified-package row only when both the package name and the date match, binding those
 * two fields from the entity given to Room's delete handler.
 */
package app.usage;

public final class NotifiedPackageDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public NotifiedPackageDeleteAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // h2.h_2
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                        Object obj) {
        NotifiedPackage notifiedPackage = (NotifiedPackage) obj;
        String str = notifiedPackage.packageName;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // A null date binds NULL, and in SQL a comparison with NULL is never true, so such an
        // entity deletes nothing.
        String date = notifiedPackage.date;
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
    }

    @Override // h2.h_2
    public final String createQuery() {
        return "DELETE FROM `notified_packages` WHERE `packageName` = ? AND `date` = ?";
    }
}
