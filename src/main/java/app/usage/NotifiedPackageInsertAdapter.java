package app.usage;

public final class NotifiedPackageInsertAdapter extends h2.h_2 {
    public NotifiedPackageInsertAdapter(h2.p_2 database) {
        super(database);
    }

    /**
     * Binds packageName, notifyCount and date at 1 to 3, with null strings stored as NULL. OR
     * REPLACE lets a conflicting row be overwritten, e.g. with a new notifyCount.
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
        statement.t0(2, notifiedPackage.notifyCount);
        String date = notifiedPackage.date;
        if (date == null) {
            statement.I0(3);
        } else {
            statement.e0(3, date);
        }
    }

    @Override // h2.h_2
    public final String b() {
        return "INSERT OR REPLACE INTO `notified_packages` (`packageName`,`notifyCount`,`date`) VALUES (?,?,?)";
    }
}
