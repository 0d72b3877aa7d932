package app.data.db;

import app.widget.model2.WidgetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteWidgetsCallable implements Callable<Object> {

  public final List<WidgetEntity> widgets;

  public final WidgetDaoImpl dao;

  public DeleteWidgetsCallable(WidgetDaoImpl daoImpl, ArrayList widgetEntities) {
    this.dao = daoImpl;
    this.widgets = widgetEntities;
  }

  @Override
  public Object call() throws Exception {
    h2.p_2 database = dao.database;
    database.c();
    try {
      // The cast back to ArrayList holds because the only constructor takes an ArrayList. p() is
      // skipped if this delete throws.
      dao.deleteWidgetAdapter.f((ArrayList) widgets);
      database.p();
      return sj.B_2.a;
    } finally {
      database.k();
    }
  }
}
