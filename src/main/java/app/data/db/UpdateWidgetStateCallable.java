/*
 * Runs one parameterised update through the dao's expandedUpdateStatement inside a transaction. It
 * binds an expanded flag, widget id, height and widget type. WidgetDaoImpl.updateVisibility builds
 * it, reordering its own arguments into this constructor's order.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import app.widget.model.WidgetType;

import java.util.concurrent.Callable;

public final class UpdateWidgetStateCallable implements Callable<Object> {

  public final WidgetDaoImpl dao;

  public final boolean expanded;

  public final int widgetId;

  public final int height;

  public final WidgetType widgetType;

  public UpdateWidgetStateCallable(WidgetDaoImpl daoImpl, boolean expanded, int widgetId, int height, WidgetType widgetType) {
    this.dao = daoImpl;
    this.expanded = expanded;
    this.widgetId = widgetId;
    this.height = height;
    this.widgetType = widgetType;
  }

  @Override
  public Object call() throws Exception {
    RoomDatabase database = dao.database;
    SharedSQLiteStatement expandedStatement = dao.expandedUpdateStatement;
    SupportSQLiteStatement statement = expandedStatement.acquire();
    // The bind order must match the shared statement's SQL: expanded as 1 or 0, then widgetId,
    // height and type text. For example, expanded=false, id 2, height 0 and a null type bind 0, 2,
    // 0, NULL.
    statement.bindLong(1, expanded ? 1L : 0L);
    statement.bindLong(2, (long) widgetId);
    statement.bindLong(3, (long) height);
    // A null type binds SQL NULL, and widgetTypeToString is skipped.
    if (widgetType == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, WidgetDaoImpl.widgetTypeToString(widgetType));
    }
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
      // The statement goes back to the shared pool only after the transaction ends. Doing it in
      // the finally means a failed update does not leave it held.
      expandedStatement.release(statement);
    }
  }
}
