/*
 * Shared UPDATE that sets height for one widget; parameters are the height, then widgetId, then
 * widgetType, with the id ahead of the type.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetHeightUpdateQuery extends SharedSQLiteStatement {
    public WidgetHeightUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE widgets SET height = ? \n        where widgetId = ? and widgetType=?\n    ";
    }
}
