package app.usage;

/**
 * Removes one package's reminder row. deleteAdditionalReminder binds parameter 1.
 */
public final class AdditionalReminderDeleteQuery extends h2.w_2 {
    public AdditionalReminderDeleteQuery(h2.p_2 database) {
        super(database);
    }

    @Override // h2.w_2
    public final String b() {
        return "Delete from additional_reminder_entity where packageName = ?";
    }
}
