/*
 * Reads the calculator table into at most one CalculatorEntity for the flow built by
 * CalculatorDaoImpl.observeCalculator. The same acquired query is reused each time call runs, so
 * it is released in finalize rather than after each read.
 */
package app.data.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.widget.model2.CalculatorEntity;

import java.util.concurrent.Callable;

public final class CalculatorQuery implements Callable<CalculatorEntity> {

  public final RoomSQLiteQuery statement;

  public final CalculatorDaoImpl dao;

  public CalculatorQuery(CalculatorDaoImpl calculatorDaoImpl, RoomSQLiteQuery query) {
    this.dao = calculatorDaoImpl;
    this.statement = query;
  }

  @Override
  public final CalculatorEntity call() throws Exception {
    CalculatorEntity calculatorEntity = null;
    Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
    try {
      // Indexes are looked up by column name, so a renamed or missing column throws here instead
      // of reading the wrong field.
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "lastExpression");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "currentExpression");
      // Only the first row is used, and with no rows the result is null. The query has no ORDER
      // BY, so when there are several rows SQLite decides which one comes first.
      if (cursor.moveToFirst()) {
        calculatorEntity = new CalculatorEntity(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
      }
      return calculatorEntity;
    } finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Release happens here because every emission of the flow reuses this query. Releasing it
    // after one read would return it to Room's pool while the flow still needs it.
    statement.release();
  }
}
