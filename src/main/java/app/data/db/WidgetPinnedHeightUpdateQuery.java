package app.data.db;

public final class WidgetPinnedHeightUpdateQuery extends h2.w_2 {
    public WidgetPinnedHeightUpdateQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Height comes first, then widgetId, then type, which is the reverse of the delete query's
        // order.
        return "\n        UPDATE widgets SET pinnedWidgetHeight = ? \n        where widgetId = ? and widgetType=?\n    ";
    }
}
