/*
 * Reads the first column of the first result row as a nullable Integer, then closes the cursor and
 * releases the query in one finally block.
 */
package app.drawer.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FirstIntQuery implements Callable {
  public final DrawerTileDaoImpl dao;
  public final RoomSQLiteQuery query;

  public FirstIntQuery(DrawerTileDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    final Cursor _cursor = DBUtil.query(this.dao.database, query, false);
    try {
      final Integer _result;
      // Null comes back both when there are no rows and when the value is NULL, so callers cannot
      // tell the two apart; any further rows or columns are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      query.release();
    }
  }
}
