/*
 * Reads every row returned by the dao's widget query into a list of WidgetEntity for the flow
 * built in WidgetDaoImpl.observeItems. That flow calls it again after each write to the widgets
 * table. Its row mapping matches loadAll's: type text through stringToWidgetType, a nullable
 * label, plain integers, and non-zero flags read as true. The acquired query is shared across runs
 * and released only in finalize.
 */
package app.data.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.widget.model2.WidgetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WidgetListQuery implements Callable<List<WidgetEntity>> {

  public final RoomSQLiteQuery statement;

  public final WidgetDaoImpl dao;

  public WidgetListQuery(WidgetDaoImpl daoImpl, RoomSQLiteQuery query) {
    this.dao = daoImpl;
    this.statement = query;
  }

  @Override
  public final List<WidgetEntity> call() throws Exception {
    Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
    try {
      // Looking columns up by name keeps the mapping right even if SELECT * returns columns in
      // another order. A missing column throws.
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "widgetType");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "widgetId");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "order");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "pinnedOrder");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "expanded");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "pinnedWidgetHeight");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
      // Capacity comes from the row count. An empty table yields an empty list.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        // The constructor order is type, id, label, order, pinnedOrder, expanded, height,
        // pinnedWidgetHeight, pinned. An unknown type string throws IllegalArgumentException,
        // which propagates out of call.
        arrayList.add(new WidgetEntity(WidgetDaoImpl.stringToWidgetType(this.dao, cursor.getString(columnIndexOrThrow)), cursor.getLong(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9) != 0));
      }
      return arrayList;
    } finally {
      // The cursor is closed after every run, but the query is kept for the next run.
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Released only here, because every emission reuses this query. Releasing it after one read
    // would hand it back to Room's pool while the flow still needs it.
    statement.release();
  }
}
