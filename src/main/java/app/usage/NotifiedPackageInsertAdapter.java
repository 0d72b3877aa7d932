/*
 * Binds a notified package's name, notification count and date to a Room insert that replaces any
 * row with a conflicting key.
 */
package app.usage;

public final class NotifiedPackageInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public NotifiedPackageInsertAdapter(androidx.room.RoomDatabase database) {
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
        // The bind positions must follow the column list in createQuery: name at 1, count at 2 and
        // date at 3.
        statement.bindLong(2, notifiedPackage.notifyCount);
        String date = notifiedPackage.date;
        if (date == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, date);
        }
    }

    @Override // h2.h_2
    public final String createQuery() {
        // REPLACE means a second insert for a conflicting key overwrites the stored count instead
        // of adding another row.
        return "INSERT OR REPLACE INTO `notified_packages` (`packageName`,`notifyCount`,`date`) VALUES (?,?,?)";
    }
}
