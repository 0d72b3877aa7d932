package app.data.db;

public final class WidgetExpandedUpdateQuery extends h2.w_2 {
    public WidgetExpandedUpdateQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // expanded comes first, then widgetId before widgetType.
        return "\n        UPDATE widgets SET expanded = ? \n        where widgetId = ? and widgetType=?\n    ";
    }
}
