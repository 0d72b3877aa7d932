package app.data.db;

import C.A0_2;

import app.widget.model.WidgetType;
import app.widget.model2.WidgetEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.daldatia.data.local.FoundationDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WidgetDaoImpl implements TreeDao {

  public final h2.p_2 database;
  public final WidgetInsertAdapter getMaxPinnedOrder;
  public final WidgetUpdateAdapter observeWidgets;
  public final WidgetDeleteAdapter deleteWidgetAdapter;
  public final PinnedWidgetAdapter pinnedAdapter;
  public final WidgetDeleteStatement deleteWidget;
  public final PinnedOrderUpdateStatement pinnedOrderUpdateStatement;
  public final ExpandedUpdateStatement expandedUpdateStatement;
  public final InsertWidgetStatement insertWidget;
  public final WidgetLabelUpdateQuery labelUpdateStatement;

  /**
   * Every adapter and statement below is bound to the one database passed in here.
   */
  public WidgetDaoImpl(FoundationDatabase db) {
    this.database = db;
    this.getMaxPinnedOrder = new WidgetInsertAdapter(this, db);
    this.observeWidgets = new WidgetUpdateAdapter(this, db);
    this.deleteWidgetAdapter = new WidgetDeleteAdapter(this, db);
    this.pinnedAdapter = new PinnedWidgetAdapter(db);
    new WidgetRemoveAdapter(db);
    this.deleteWidget = new WidgetDeleteStatement(db);
    this.pinnedOrderUpdateStatement = new PinnedOrderUpdateStatement(db);
    this.expandedUpdateStatement = new ExpandedUpdateStatement(db);
    this.insertWidget = new InsertWidgetStatement(db);
    this.labelUpdateStatement = new WidgetLabelUpdateQuery(db);
    new WidgetDeleteAllStatement(db);
  }

  @Override
  public final cl.e0_2 observeItems() {
    // `order` is backtick-quoted because ORDER is an SQL keyword. Rows come back by that column,
    // ascending.
    final h2.t_2 acquire = h2.t_2.c(0, "SELECT * FROM widgets ORDER BY `order` ASC");
    return A0_2.h(database, false, new String[]{"widgets"}, new WidgetListQuery(this, acquire));
  }

  @Override
  public final Object loadAll(wj.d_2<? super List<WidgetEntity>> continuation) {
    // Same query and row mapping as WidgetListQuery. Here the statement is released after its
    // single run, in finally, not in finalize.
    final h2.t_2 acquire = h2.t_2.c(0, "SELECT * FROM widgets ORDER BY `order` ASC");
    CancellationSignal signal = new CancellationSignal();
    Callable<Object> query = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        Cursor cursor = j2.b_2.b(database, acquire, false);
        try {
          int columnIndexOrThrow = j2.a_2.b(cursor, "widgetType");
          int columnIndexOrThrow2 = j2.a_2.b(cursor, "widgetId");
          int columnIndexOrThrow3 = j2.a_2.b(cursor, "label");
          int columnIndexOrThrow4 = j2.a_2.b(cursor, "order");
          int columnIndexOrThrow5 = j2.a_2.b(cursor, "pinnedOrder");
          int columnIndexOrThrow6 = j2.a_2.b(cursor, "expanded");
          int columnIndexOrThrow7 = j2.a_2.b(cursor, "height");
          int columnIndexOrThrow8 = j2.a_2.b(cursor, "pinnedWidgetHeight");
          int columnIndexOrThrow9 = j2.a_2.b(cursor, "pinned");
          // getCount() presizes the list. An empty table gives an empty list, not null.
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            // expanded and pinned are stored as integers, and any non-zero value reads as true. A
            // NULL label stays null. Unknown widgetType text throws IllegalArgumentException and
            // fails the whole load.
            arrayList.add(new WidgetEntity(stringToWidgetType(WidgetDaoImpl.this, cursor.getString(columnIndexOrThrow)), cursor.getLong(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9) != 0));
          }
          return arrayList;
        } finally {
          // Close and release both run even when mapping a row throws.
          cursor.close();
          acquire.release();
        }
      }
    };
    return A0_2.k(this.database, false, signal, query, continuation);
  }

  @Override
  public final Object loadMaxPinnedOrder(PinnedWidgetContinuation continuation) {
    // Yields at most one row, the highest pinnedOrder. The newlines and spaces around the SQL are
    // only whitespace.
    final h2.t_2 acquire = h2.t_2.c(0, "\n       SELECT pinnedOrder FROM widgets ORDER BY pinnedOrder DESC LIMIT 1\n    ");
    CancellationSignal signal = new CancellationSignal();
    final MaxPinnedOrderQuery query = new MaxPinnedOrderQuery(this, acquire);
    return A0_2.k(this.database, false, signal, query, continuation);
  }

  @Override
  public final Object findItem(WidgetType widgetType, long widgetId, WidgetContinuation continuation) {
    // Placeholder 1 is the type text and 2 is widgetId. A null type binds NULL, and in SQL
    // widgetType=NULL matches no row, so a null type finds nothing.
    final h2.t_2 acquire = h2.t_2.c(2, "SELECT * FROM widgets where widgetType=? and widgetId=?");
    if (widgetType == null) {
      acquire.I0(1);
    } else {
      acquire.e0(1, widgetTypeToString(widgetType));
    }
    acquire.t0(2, widgetId);
    CancellationSignal signal = new CancellationSignal();
    return A0_2.k(this.database, false, signal, new WidgetLookupQuery(this, acquire), continuation);
  }

  @Override
  public final cl.e0_2 observeCount() {
    // WHERE pinned keeps only rows whose pinned value is non-zero. Rows stored with 0 are left
    // out.
    final h2.t_2 acquire = h2.t_2.c(0, "SELECT * FROM widgets WHERE pinned ORDER BY `pinnedOrder` ASC");
    return A0_2.h(database, false, new String[]{"widgets"}, new PinnedWidgetListQuery(this, acquire));
  }

  @Override
  public final Object countItems(wj.d_2<? super Integer> continuation) {
    // COUNT(*) always yields exactly one row. A table with no pinned rows therefore gives 0, and
    // the null result comes only if moveToFirst fails.
    final h2.t_2 acquire = h2.t_2.c(0, "SELECT COUNT(*) FROM widgets WHERE pinned ORDER BY `pinnedOrder` ASC");
    CancellationSignal signal = new CancellationSignal();
    Callable<Object> query = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        Cursor cursor = j2.b_2.b(database, acquire, false);
        try {
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
          acquire.release();
        }
      }
    };
    return A0_2.k(this.database, false, signal, query, continuation);
  }

  @Override
  public final Object insertItem(WidgetEntity widgetEntity, WidgetContinuation continuation) {
    final InsertWidgetCallable callable = new InsertWidgetCallable(this, widgetEntity);
    return A0_2.j(this.database, callable, continuation);
  }

  @Override
  public final Object insertItems(ArrayList widgets, wj.d_2 continuation) {
    final UpdateWidgetsCallable callable = new UpdateWidgetsCallable(this, widgets);
    return A0_2.j(this.database, callable, continuation);
  }

  @Override
  public final Object deleteItems(ArrayList widgets, wj.d_2 continuation) {
    final DeleteWidgetsCallable callable = new DeleteWidgetsCallable(this, widgets);
    return A0_2.j(this.database, callable, continuation);
  }

  @Override
  public final Object updateStatus(final int widgetId, final boolean status, final WidgetType widgetType, wj.d_2<? super sj.B_2> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        // Binds 1 = status as 1 or 0, 2 = widgetId, 3 = type text or NULL. These indexes must
        // match the placeholders of the statement held in insertWidget.
        h2.w_2 sharedStatement = insertWidget;
        l2.f_2 statement = sharedStatement.a();
        statement.t0(1, (long) (status ? 1 : 0));
        statement.t0(2, widgetId);
        if (widgetType == null) {
          statement.I0(3);
        } else {
          statement.e0(3, widgetTypeToString(widgetType));
        }
        database.c();
        try {
          statement.z();
          database.p();
          return sj.B_2.a;
        } finally {
          database.k();
          // The statement is handed back after k() on every run, whether the update succeeded or
          // threw.
          sharedStatement.c(statement);
        }
      }
    };
    return A0_2.j(this.database, update, continuation);
  }

  @Override
  public final Object updateName(final int widgetId, final String label, final WidgetType widgetType, wj.d_2<? super sj.B_2> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        h2.w_2 sharedStatement = labelUpdateStatement;
        l2.f_2 statement = sharedStatement.a();
        // A null label binds NULL at placeholder 1.
        if (label == null) {
          statement.I0(1);
        } else {
          statement.e0(1, label);
        }
        statement.t0(2, widgetId);
        if (widgetType == null) {
          statement.I0(3);
        } else {
          statement.e0(3, widgetTypeToString(widgetType));
        }
        database.c();
        try {
          statement.z();
          database.p();
          return sj.B_2.a;
        } finally {
          database.k();
          sharedStatement.c(statement);
        }
      }
    };
    return A0_2.j(this.database, update, continuation);
  }

  @Override
  public final Object updateVisibility(int height, boolean expanded, WidgetType widgetType, int widgetId, PinnedWidgetContinuation continuation) {
    // The callable's constructor takes a different order than this method: expanded, widgetId,
    // height, type.
    final UpdateWidgetStateCallable callable = new UpdateWidgetStateCallable(this, expanded, widgetId, height, widgetType);
    return A0_2.j(this.database, callable, continuation);
  }

  @Override
  public final Object updateParent(final WidgetType widgetType, final long widgetId, wj.d_2<? super sj.B_2> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        // Binds 1 = type text or NULL and 2 = widgetId against the statement held in
        // pinnedAdapter.
        h2.w_2 sharedStatement = pinnedAdapter;
        l2.f_2 statement = sharedStatement.a();
        if (widgetType == null) {
          statement.I0(1);
        } else {
          statement.e0(1, widgetTypeToString(widgetType));
        }
        statement.t0(2, widgetId);
        database.c();
        try {
          statement.z();
          database.p();
          return sj.B_2.a;
        } finally {
          database.k();
          sharedStatement.c(statement);
        }
      }
    };
    return A0_2.j(this.database, update, continuation);
  }

  @Override
  public final Object updatePosition(final int widgetId, final int x, final WidgetType type, wj.d_2<? super sj.B_2> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        h2.w_2 sharedStatement = pinnedOrderUpdateStatement;
        l2.f_2 statement = sharedStatement.a();
        // x binds to 1 and widgetId to 2, the reverse of the parameter order.
        statement.t0(1, x);
        statement.t0(2, widgetId);
        if (type == null) {
          statement.I0(3);
        } else {
          statement.e0(3, widgetTypeToString(type));
        }
        database.c();
        try {
          statement.z();
          database.p();
          return sj.B_2.a;
        } finally {
          database.k();
          sharedStatement.c(statement);
        }
      }
    };
    return A0_2.j(this.database, update, continuation);
  }

  @Override
  public final Object updateLayout(final int y, final int x, final WidgetType type, wj.d_2<? super sj.B_2> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        h2.w_2 sharedStatement = deleteWidget;
        l2.f_2 statement = sharedStatement.a();
        // x binds to 1 and y to 2, the reverse of the parameter order (y, x).
        statement.t0(1, x);
        statement.t0(2, y);
        if (type == null) {
          statement.I0(3);
        } else {
          statement.e0(3, widgetTypeToString(type));
        }
        database.c();
        try {
          statement.z();
          database.p();
          return sj.B_2.a;
        } finally {
          database.k();
          sharedStatement.c(statement);
        }
      }
    };
    return A0_2.j(this.database, update, continuation);
  }

  /**
   * Every text here must match stringToWidgetType exactly, case included. A new WidgetType
   * constant needs an entry in both, or writes and reads throw. Null maps to null.
   */
  public static String widgetTypeToString(WidgetType widgetType) {
    if (widgetType == null) {
      return null;
    }
    switch (widgetType) {
      case WEATHER:
        return "WEATHER";
      case CALCULATOR:
        return "CALCULATOR";
      case MEDIA_PLAYER:
        return "MEDIA_PLAYER";
      case CONVERTER:
        return "CONVERTER";
      case NEWSFEED:
        return "NEWSFEED";
      case NOTES:
        return "NOTES";
      case APP_WIDGET:
        return "APP_WIDGET";
      case GHOST_YOUTUBE:
        return "GHOST_YOUTUBE";
      case GHOST_GOOGLE:
        return "GHOST_GOOGLE";
      case GHOST_TICKETS:
        return "GHOST_TICKETS";
      case GHOST_QWANT:
        return "GHOST_QWANT";
      case GHOST_TIMER:
        return "GHOST_TIMER";
      case GHOST_CALENDAR:
        return "GHOST_CALENDAR";
      default:
        throw new IllegalArgumentException(
            "Can't convert enum to string, unknown enum value: " + widgetType);
    }
  }

  /**
   * getClass() on daoImpl throws NullPointerException for a null dao before str is examined.
   * Matching is case-sensitive, and unknown text throws.
   */
  public static WidgetType stringToWidgetType(WidgetDaoImpl daoImpl, String str) {
    daoImpl.getClass();
    if (str == null) {
      return null;
    }
    switch (str) {
      case "WEATHER":
        return WidgetType.WEATHER;
      case "CALCULATOR":
        return WidgetType.CALCULATOR;
      case "MEDIA_PLAYER":
        return WidgetType.MEDIA_PLAYER;
      case "CONVERTER":
        return WidgetType.CONVERTER;
      case "NEWSFEED":
        return WidgetType.NEWSFEED;
      case "NOTES":
        return WidgetType.NOTES;
      case "APP_WIDGET":
        return WidgetType.APP_WIDGET;
      case "GHOST_YOUTUBE":
        return WidgetType.GHOST_YOUTUBE;
      case "GHOST_GOOGLE":
        return WidgetType.GHOST_GOOGLE;
      case "GHOST_TICKETS":
        return WidgetType.GHOST_TICKETS;
      case "GHOST_QWANT":
        return WidgetType.GHOST_QWANT;
      case "GHOST_TIMER":
        return WidgetType.GHOST_TIMER;
      case "GHOST_CALENDAR":
        return WidgetType.GHOST_CALENDAR;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
    }
  }
}
