package app.data.db;

import android.database.Cursor;

import app.widget.model2.WidgetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The row mapping must stay identical to loadAll in WidgetDaoImpl. Both read the same nine
 * columns.
 */
public final class WidgetListQuery implements Callable<List<WidgetEntity>> {

  public final h2.t_2 statement;

  public final WidgetDaoImpl dao;

  public WidgetListQuery(WidgetDaoImpl daoImpl, h2.t_2 query) {
    this.dao = daoImpl;
    this.statement = query;
  }

  @Override
  public final List<WidgetEntity> call() throws Exception {
    Cursor cursor = j2.b_2.b(this.dao.database, this.statement, false);
    try {
      int columnIndexOrThrow = j2.a_2.b(cursor, "widgetType");
      int columnIndexOrThrow2 = j2.a_2.b(cursor, "widgetId");
      int columnIndexOrThrow3 = j2.a_2.b(cursor, "label");
      int columnIndexOrThrow4 = j2.a_2.b(cursor, "order");
      int columnIndexOrThrow5 = j2.a_2.b(cursor, "pinnedOrder");
      int columnIndexOrThrow6 = j2.a_2.b(cursor, "expanded");
      int columnIndexOrThrow7 = j2.a_2.b(cursor, "height");
      int columnIndexOrThrow8 = j2.a_2.b(cursor, "pinnedWidgetHeight");
      int columnIndexOrThrow9 = j2.a_2.b(cursor, "pinned");
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        arrayList.add(new WidgetEntity(WidgetDaoImpl.stringToWidgetType(this.dao, cursor.getString(columnIndexOrThrow)), cursor.getLong(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9) != 0));
      }
      return arrayList;
    } finally {
      // Only the cursor is closed per call. The statement stays alive so the query can run again.
      cursor.close();
    }
  }

  /**
   * finalize runs only when the garbage collector reaches this object, so when the statement is
   * released is not fixed.
   */
  @Override
  public final void finalize() {
    statement.release();
  }
}
