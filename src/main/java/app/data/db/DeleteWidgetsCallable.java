/*
 * Applies handleMultiple of the dao's deleteWidgetAdapter to a whole list of widgets inside one
 * transaction, so the batch commits together or rolls back together. WidgetDaoImpl.deleteItems
 * hands this to Room's coroutine executor.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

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
    RoomDatabase database = dao.database;
    database.beginTransaction();
    try {
      // The cast back to ArrayList holds because the constructor only accepts an ArrayList.
      dao.deleteWidgetAdapter.handleMultiple((ArrayList) widgets);
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
    }
  }
}
