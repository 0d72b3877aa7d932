package app.usage;

public final class AdditionalReminderInsertAdapter extends h2.h_2 {
    public AdditionalReminderInsertAdapter(h2.p_2 database) {
        super(database);
    }

    /**
     * packageName at 1 and fromTime at 2, matching the column list in b. A null name is stored as
     * NULL.
     */
    @Override // h2.h_2
    public final void d(l2.f_2 statement,
                        Object obj) {
        AdditionalReminderEntity additionalReminderEntity = (AdditionalReminderEntity) obj;
        String str = additionalReminderEntity.packageName;
        if (str == null) {
            statement.I0(1);
        } else {
            statement.e0(1, str);
        }
        statement.t0(2, additionalReminderEntity.fromTime);
    }

    @Override // h2.h_2
    public final String b() {
        return "INSERT OR REPLACE INTO `additional_reminder_entity` (`packageName`,`fromTime`) VALUES (?,?)";
    }
}
