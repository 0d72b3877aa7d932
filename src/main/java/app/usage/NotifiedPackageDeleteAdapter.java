package app.usage;

public final class NotifiedPackageDeleteAdapter extends h2.h_2 {
    public NotifiedPackageDeleteAdapter(h2.p_2 database) {
        super(database);
    }

    /**
     * Deletes only on an exact match of both packageName and date, so a date for the same day in
     * another format is kept. A null in either binds NULL and matches nothing.
     */
    @Override // h2.h_2
    public final void d(l2.f_2 statement,
                        Object obj) {
        NotifiedPackage notifiedPackage = (NotifiedPackage) obj;
        String str = notifiedPackage.packageName;
        if (str == null) {
            statement.I0(1);
        } else {
            statement.e0(1, str);
        }
        String date = notifiedPackage.date;
        if (date == null) {
            statement.I0(2);
        } else {
            statement.e0(2, date);
        }
    }

    @Override // h2.h_2
    public final String b() {
        return "DELETE FROM `notified_packages` WHERE `packageName` = ? AND `date` = ?";
    }
}
