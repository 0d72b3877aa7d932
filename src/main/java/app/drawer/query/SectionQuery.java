/*
 * Runs a query and maps at most its first row to a DrawerEntity, returning null when the result is
 * empty. Column positions are resolved by name first, so a missing column throws before any row is
 * read. Closing the cursor and releasing the query both happen in the finally block, so the query
 * is given up once this call finishes.
 */
package app.drawer.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SectionQuery implements Callable {
  public final DrawerTileDaoImpl dao;
  public final RoomSQLiteQuery query;

  public SectionQuery(DrawerTileDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    final Cursor _cursor = DBUtil.query(this.dao.database, query, false);
    try {
      // getColumnIndexOrThrow throws if any of these seven names is absent from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfAnimatedIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "animatedIcon");
      final int _cursorIndexOfOrderAlphabetically = CursorUtil.getColumnIndexOrThrow(_cursor, "orderAlphabetically");
      final DrawerEntity _result;
      // Only the first row is mapped; if the query returns three rows, the last two are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // Here order is nullable and read through isNull, while the flags and animatedIcon below
        // are read directly as ints.
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final boolean _tmpOpen;
        // Stored as ints: 0 gives false, any other value true.
        _tmpOpen = _cursor.getInt(_cursorIndexOfOpen) != 0;
        final boolean _tmpLocked;
        _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
        final int _tmpAnimatedIcon;
        _tmpAnimatedIcon = _cursor.getInt(_cursorIndexOfAnimatedIcon);
        final boolean _tmpOrderAlphabetically;
        _tmpOrderAlphabetically = _cursor.getInt(_cursorIndexOfOrderAlphabetically) != 0;
        // Arguments must follow the DrawerEntity constructor's order.
        _result = new DrawerEntity(_tmpId,_tmpLabel,_tmpOrder,_tmpOpen,_tmpLocked,_tmpAnimatedIcon,_tmpOrderAlphabetically);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even when mapping throws, so the cursor is closed and the query released on
      // every path.
      _cursor.close();
      query.release();
    }
  }
}
