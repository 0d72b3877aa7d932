package app.data.db;

public final class WidgetDeleteAllStatement extends h2.w_2 {
    @Override
    public final String b() {
        // Has no WHERE clause and no parameters, so every row in widgets is removed.
        return "DELETE FROM widgets";
    }

    public WidgetDeleteAllStatement(h2.p_2 database) {
        super(database);
    }
}
