/*
 * Shared UPDATE that sets expanded for one widget; parameters are the expanded value, then
 * widgetId, then widgetType, an order that differs from the delete statement.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetExpandedUpdateQuery extends SharedSQLiteStatement {
    public WidgetExpandedUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE widgets SET expanded = ? \n        where widgetId = ? and widgetType=?\n    ";
    }
}
