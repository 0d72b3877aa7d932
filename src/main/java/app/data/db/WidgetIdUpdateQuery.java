/*
 * Shared UPDATE that moves a widget to a new id: parameter 1 is the new id, parameter 2 the type
 * and parameter 3 the current id.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetIdUpdateQuery extends SharedSQLiteStatement {
    public WidgetIdUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE widgets set widgetId=? where widgetType=? and widgetId=?";
    }
}
