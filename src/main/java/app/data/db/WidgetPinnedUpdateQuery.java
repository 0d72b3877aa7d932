/*
 * Shared UPDATE that sets the pinned flag and pinnedOrder together for one widget; parameters are
 * pinned, pinnedOrder, widgetId and widgetType, in that order.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetPinnedUpdateQuery extends SharedSQLiteStatement {
    public WidgetPinnedUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE widgets SET pinned = ? , pinnedOrder = ?\n        where widgetId = ? and widgetType=?\n    ";
    }
}
