package app.usage;

public final class UsageLimitInsertAdapter extends h2.h_2 {
    public UsageLimitInsertAdapter(h2.p_2 database,
                                   int i) {
        super(database, i);
    }

    /**
     * Binding order must match the column list in b: packageName at 1, limit at 2. A null name is
     * stored as NULL.
     */
    @Override // h2.h_2
    public final void d(l2.f_2 statement,
                        Object obj) {
        UsageLimitEntity usageLimitEntity = (UsageLimitEntity) obj;
        String str = usageLimitEntity.packageName;
        if (str == null) {
            statement.I0(1);
        } else {
            statement.e0(1, str);
        }
        statement.t0(2, usageLimitEntity.limit);
    }

    @Override // h2.h_2
    public final String b() {
        return "INSERT OR REPLACE INTO `usage_limit` (`packageName`,`limit`) VALUES (?,?)";
    }
}
