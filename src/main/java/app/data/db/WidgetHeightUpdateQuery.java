package app.data.db;

public final class WidgetHeightUpdateQuery extends h2.w_2 {
    public WidgetHeightUpdateQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Height comes first, then widgetId before widgetType.
        return "\n        UPDATE widgets SET height = ? \n        where widgetId = ? and widgetType=?\n    ";
    }
}
