package app.data.db;

import android.database.Cursor;

import app.widget.model2.CalculatorEntity;

import java.util.concurrent.Callable;

public final class CalculatorQuery implements Callable<CalculatorEntity> {

  public final h2.t_2 statement;

  public final CalculatorDaoImpl dao;

  public CalculatorQuery(CalculatorDaoImpl calculatorDaoImpl, h2.t_2 query) {
    this.dao = calculatorDaoImpl;
    this.statement = query;
  }

  @Override
  public final CalculatorEntity call() throws Exception {
    CalculatorEntity calculatorEntity = null;
    Cursor cursor = j2.b_2.b(this.dao.database, this.statement, false);
    try {
      int columnIndexOrThrow = j2.a_2.b(cursor, "id");
      int columnIndexOrThrow2 = j2.a_2.b(cursor, "lastExpression");
      int columnIndexOrThrow3 = j2.a_2.b(cursor, "currentExpression");
      // Only the first row is read and any further rows are ignored. An empty table yields null.
      if (cursor.moveToFirst()) {
        calculatorEntity = new CalculatorEntity(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
      }
      return calculatorEntity;
    } finally {
      cursor.close();
    }
  }

  /**
   * As in WidgetListQuery, release waits for finalize so the query can run again.
   */
  @Override
  public final void finalize() {
    statement.release();
  }
}
