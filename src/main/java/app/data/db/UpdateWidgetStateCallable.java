package app.data.db;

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
    h2.p_2 database = dao.database;
    h2.w_2 expandedStatement = dao.expandedUpdateStatement;
    l2.f_2 statement = expandedStatement.a();
    // Bind order: 1 = expanded as 1 or 0, 2 = widgetId, 3 = height, 4 = type text or NULL. It must
    // match the placeholders of expandedUpdateStatement.
    statement.t0(1, expanded ? 1L : 0L);
    statement.t0(2, (long) widgetId);
    statement.t0(3, (long) height);
    if (widgetType == null) {
      statement.I0(4);
    } else {
      statement.e0(4, WidgetDaoImpl.widgetTypeToString(widgetType));
    }
    database.c();
    try {
      statement.z();
      database.p();
      return sj.B_2.a;
    } finally {
      database.k();
      // Handed back after k() whether the update succeeded or threw.
      expandedStatement.c(statement);
    }
  }
}
