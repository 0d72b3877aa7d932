/*
 * Holds a reusable UPDATE that sets the label of widgets rows with a matching widgetId and
 * widgetType. Callers bind label at 1, widgetId at 2 and widgetType at 3 before executing.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetLabelUpdateQuery extends SharedSQLiteStatement {
   @Override
   public String createQuery() {
      return "\n        UPDATE widgets SET label = ?\n        where widgetId = ? and widgetType=?\n    ";
   }

   public WidgetLabelUpdateQuery(RoomDatabase database) {
      super(database);
   }
}
