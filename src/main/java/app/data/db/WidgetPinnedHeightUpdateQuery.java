/*
 * Shared UPDATE that sets pinnedWidgetHeight for one widget; parameters are the height, then
 * widgetId, then widgetType, with the id ahead of the type.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetPinnedHeightUpdateQuery extends SharedSQLiteStatement {
    public WidgetPinnedHeightUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE widgets SET pinnedWidgetHeight = ? \n        where widgetId = ? and widgetType=?\n    ";
    }
}
