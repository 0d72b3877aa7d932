/*
 * Shared DELETE that removes the widget row matching a type and id: parameter 1 is the type text
 * and parameter 2 the widgetId.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetDeleteQuery extends SharedSQLiteStatement {
    public WidgetDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM widgets where widgetType=? and widgetId=?";
    }
}
