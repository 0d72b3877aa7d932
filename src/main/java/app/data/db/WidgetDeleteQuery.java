package app.data.db;

public final class WidgetDeleteQuery extends h2.w_2 {
    public WidgetDeleteQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Parameter order is type first, then id.
        return "DELETE FROM widgets where widgetType=? and widgetId=?";
    }
}
