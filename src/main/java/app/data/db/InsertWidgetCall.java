/*
 * Inserts one WeatherEntity inside a transaction, using the holder's insert adapter, and returns
 * the new row id boxed as a Long.
 */
package app.data.db;

import app.font.CurrencyQuoteDaoImpl;
import app.widget.model2.WeatherEntity;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class InsertWidgetCall implements Callable {
   public final CurrencyQuoteDaoImpl holder;
   public final WeatherEntity widget;

   public InsertWidgetCall(CurrencyQuoteDaoImpl holder, WeatherEntity widget) {
      this.holder = holder;
      this.widget = widget;
   }

   @Override
   public Object call() throws Exception {
      CurrencyQuoteDaoImpl dao = this.holder;
      // Both holder fields are cast, so the holder must carry a RoomDatabase and a
      // WeatherInsertAdapter. Otherwise a ClassCastException is thrown before anything is written.
      RoomDatabase db = (RoomDatabase)dao.database;
      db.beginTransaction();

      try {
         long id = ((WeatherInsertAdapter)dao.insertAdapter).insertAndReturnId(this.widget);
         db.setTransactionSuccessful();
         return id;
      } finally {
         db.endTransaction();
      }
   }
}
