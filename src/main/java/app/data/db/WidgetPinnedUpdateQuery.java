package app.data.db;

public final class WidgetPinnedUpdateQuery extends h2.w_2 {
    public WidgetPinnedUpdateQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // There are four parameters: pinned, pinnedOrder, widgetId, then widgetType.
        return "\n        UPDATE widgets SET pinned = ? , pinnedOrder = ?\n        where widgetId = ? and widgetType=?\n    ";
    }
}
