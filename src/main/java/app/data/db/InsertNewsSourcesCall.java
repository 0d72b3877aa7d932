package app.data.db;

import h2.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the whole list through a single adapter call.
 */
public final class InsertNewsSourcesCall implements Callable {
   public final NewsSourceDaoImpl database;
   public final List sources;

   public InsertNewsSourcesCall(NewsSourceDaoImpl database, ArrayList sources) {
      this.database = database;
      this.sources = sources;
   }

   @Override
   public Object call() throws Exception {
      NewsSourceDaoImpl dao = this.database;
      p_2 db = dao.database;
      // k() runs in finally on every path. p() is reached only when the insert returns without
      // throwing.
      db.c();

      try {
         dao.insertAdapter.g(this.sources);
         db.p();
         Unit unit = Unit.INSTANCE;
         return unit;
      } finally {
         db.k();
      }
   }
}
