package app.usage;

/**
 * Removes one package's limit row. deleteUsageLimit binds parameter 1.
 */
public final class UsageLimitDeleteQuery extends h2.w_2 {
    public UsageLimitDeleteQuery(h2.p_2 database) {
        super(database);
    }

    @Override // h2.w_2
    public final String b() {
        return "Delete from usage_limit WHERE packageName = ?";
    }
}
