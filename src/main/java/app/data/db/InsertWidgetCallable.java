/*
 * Writes one WidgetEntity through the insertion adapter held in the dao's getMaxPinnedOrder field,
 * inside a transaction, for WidgetDaoImpl.insertItem.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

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
    RoomDatabase database = dao.database;
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      dao.getMaxPinnedOrder.insert(widget);
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
    }
  }
}
