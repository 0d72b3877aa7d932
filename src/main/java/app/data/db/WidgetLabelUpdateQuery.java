package app.data.db;

import h2.p_2;
import h2.w_2;

public final class WidgetLabelUpdateQuery extends w_2 {
   /**
    * Binds label, widgetId and widgetType in that order. The surrounding whitespace has no effect
    * on the SQL.
    */
   @Override
   public String b() {
      return "\n        UPDATE widgets SET label = ?\n        where widgetId = ? and widgetType=?\n    ";
   }

   public WidgetLabelUpdateQuery(p_2 database) {
      super(database);
   }
}
