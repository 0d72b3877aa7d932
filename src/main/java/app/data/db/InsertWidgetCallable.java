package app.data.db;

import app.widget.model2.WidgetEntity;

import java.util.concurrent.Callable;

public final class InsertWidgetCallable implements Callable<Object> {

  public final WidgetEntity widget;
  public final WidgetDaoImpl dao;

  public InsertWidgetCallable(WidgetDaoImpl daoImpl, WidgetEntity widgetEntity) {
    this.dao = daoImpl;
    this.widget = widgetEntity;
  }

  @Override
  public Object call() throws Exception {
    h2.p_2 database = dao.database;
    database.c();
    try {
      // The whole entity goes through the insert adapter. p() is reached only if this returns
      // without throwing, and k() runs on both paths.
      dao.getMaxPinnedOrder.h(widget);
      database.p();
      return sj.B_2.a;
    } finally {
      database.k();
    }
  }
}
