package app.data.db;

public final class WidgetIdUpdateQuery extends h2.w_2 {
    public WidgetIdUpdateQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // The first parameter is the new id; the type and the old id follow.
        return "UPDATE widgets set widgetId=? where widgetType=? and widgetId=?";
    }
}
