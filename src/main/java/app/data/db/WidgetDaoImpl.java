/*
 * Room data access for the widgets table. Reads either build a flow with
 * CoroutinesRoom.createFlow, which runs a query callable again each time a write invalidates the
 * widgets table, or run a one-shot cursor query on Room's executor with a CancellationSignal. Each
 * write runs in its own transaction, through one of the adapters or shared statements built in the
 * constructor. The separate callable classes reach these through the public fields. Widget types
 * are stored as text with widgetTypeToString and read back with stringToWidgetType.
 */
package app.data.db;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import androidx.room.CoroutinesRoom;

import app.widget.model.WidgetType;
import app.widget.model2.WidgetEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.daldatia.data.local.FoundationDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WidgetDaoImpl implements TreeDao {

  /**
   * Every reader and writer, including the separate callable classes, runs its cursor and its
   * transaction against this one database.
   */
  public final RoomDatabase database;
  /**
   * Holds the INSERT OR REPLACE adapter that InsertWidgetCallable writes through.
   */
  public final WidgetInsertAdapter getMaxPinnedOrder;
  /**
   * Holds the adapter whose handleMultiple UpdateWidgetsCallable applies to a widget list.
   */
  public final WidgetOrderUpdateAdapter observeWidgets;
  /**
   * Holds the adapter whose handleMultiple DeleteWidgetsCallable applies to a widget list.
   */
  public final WidgetPinnedOrderUpdateAdapter deleteWidgetAdapter;
  /**
   * Shared statement that updateParent binds with a widget type and an id.
   */
  public final WidgetDeleteQuery pinnedAdapter;
  /**
   * Shared statement that updateLayout binds with two integers and a type.
   */
  public final WidgetHeightUpdateQuery deleteWidget;
  /**
   * Shared statement that updatePosition binds with a value, a widget id and a type.
   */
  public final WidgetPinnedHeightUpdateQuery pinnedOrderUpdateStatement;
  /**
   * Shared statement that UpdateWidgetStateCallable binds with expanded, id, height and type.
   */
  public final WidgetPinnedUpdateQuery expandedUpdateStatement;
  /**
   * Shared statement that updateStatus binds with a flag, a widget id and a type.
   */
  public final WidgetExpandedUpdateQuery insertWidget;
  /**
   * Shared statement that updateName binds with a label, a widget id and a type.
   */
  public final WidgetLabelUpdateQuery labelUpdateStatement;

  /**
   * All adapters and shared statements are built once here, against the same database, so every
   * later call reuses their compiled SQL.
   */
  public WidgetDaoImpl(FoundationDatabase db) {
    this.database = db;
    this.getMaxPinnedOrder = new WidgetInsertAdapter(this, db);
    this.observeWidgets = new WidgetOrderUpdateAdapter(this, db);
    this.deleteWidgetAdapter = new WidgetPinnedOrderUpdateAdapter(this, db);
    this.pinnedAdapter = new WidgetDeleteQuery(db);
    new WidgetIdUpdateQuery(db);
    this.deleteWidget = new WidgetHeightUpdateQuery(db);
    this.pinnedOrderUpdateStatement = new WidgetPinnedHeightUpdateQuery(db);
    this.expandedUpdateStatement = new WidgetPinnedUpdateQuery(db);
    this.insertWidget = new WidgetExpandedUpdateQuery(db);
    this.labelUpdateStatement = new WidgetLabelUpdateQuery(db);
    new WidgetDeleteAllStatement(db);
  }

  @Override
  public final Flow observeItems() {
    // Rows come back sorted by `order` ascending. The column is backquoted because ORDER is an SQL
    // keyword. WidgetListQuery builds a fresh list on each run.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM widgets ORDER BY `order` ASC", 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"widgets"}, new WidgetListQuery(this, acquire));
  }

  @Override
  public final Object loadAll(Continuation<? super List<WidgetEntity>> continuation) {
    // This is the same query as observeItems, but run once. The finally below releases the
    // acquired query right after the single read, whereas the flow callables keep theirs.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM widgets ORDER BY `order` ASC", 0);
    // The signal lets Room cancel the running query if the calling coroutine is cancelled.
    CancellationSignal signal = new CancellationSignal();
    Callable<Object> query = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        Cursor cursor = DBUtil.query(database, acquire, false);
        try {
          // Indexes are resolved by name. The WidgetEntity arguments below follow the
          // constructor's order: type, id, label, order, pinnedOrder, expanded, height,
          // pinnedWidgetHeight, pinned.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "widgetType");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "widgetId");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "order");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "pinnedOrder");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "expanded");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "pinnedWidgetHeight");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
          // getCount sizes the list up front. An empty table gives an empty list, not null.
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            // Flags are stored as integers and read back as true when non-zero. A null label stays
            // null. The type text goes through stringToWidgetType, which throws on an unknown
            // value.
            arrayList.add(new WidgetEntity(stringToWidgetType(WidgetDaoImpl.this, cursor.getString(columnIndexOrThrow)), cursor.getLong(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9) != 0));
          }
          return arrayList;
        } finally {
          cursor.close();
          acquire.release();
        }
      }
    };
    // inTransaction is false, so the read runs without being wrapped in a transaction.
    return CoroutinesRoom.execute(this.database, false, signal, query, (Continuation) continuation);
  }

  @Override
  public final Object loadItems(Continuation continuation) {
    // Fetches only the largest pinnedOrder. Sorting descending with LIMIT 1 gives at most one row,
    // and no row when the table is empty. FirstIntQuery then reads the result.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n       SELECT pinnedOrder FROM widgets ORDER BY pinnedOrder DESC LIMIT 1\n    ", 0);
    CancellationSignal signal = new CancellationSignal();
    final FirstIntQuery query = new FirstIntQuery(this, acquire);
    return CoroutinesRoom.execute(this.database, false, signal, query, (Continuation) continuation);
  }

  @Override
  public final Object findItem(WidgetType widgetType, long widgetId, Continuation continuation) {
    // There are two placeholders: the type text at 1 and the id at 2. A null type binds NULL,
    // which matches no row, because `widgetType=NULL` is never true in SQL.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM widgets where widgetType=? and widgetId=?", 2);
    if (widgetType == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, widgetTypeToString(widgetType));
    }
    acquire.bindLong(2, widgetId);
    CancellationSignal signal = new CancellationSignal();
    return CoroutinesRoom.execute(this.database, false, signal, new WidgetQuery(this, acquire), (Continuation) continuation);
  }

  @Override
  public final Flow observeCount() {
    // The bare `WHERE pinned` keeps rows whose pinned value is non-zero, that is, rows written
    // with pinned=true as 1. They come sorted by pinnedOrder for WidgetListQuery2.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM widgets WHERE pinned ORDER BY `pinnedOrder` ASC", 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"widgets"}, new WidgetListQuery2(this, acquire));
  }

  @Override
  public final Object countItems(Continuation<? super Integer> continuation) {
    // COUNT(*) returns one row even for an empty table, giving 0. The ORDER BY does not change the
    // count.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM widgets WHERE pinned ORDER BY `pinnedOrder` ASC", 0);
    CancellationSignal signal = new CancellationSignal();
    Callable<Object> query = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        Cursor cursor = DBUtil.query(database, acquire, false);
        try {
          // Null is returned only when the cursor has no first row or the value is NULL.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
          acquire.release();
        }
      }
    };
    return CoroutinesRoom.execute(this.database, false, signal, query, (Continuation) continuation);
  }

  @Override
  public final Object insertItem(WidgetEntity widgetEntity, Continuation continuation) {
    final InsertWidgetCallable callable = new InsertWidgetCallable(this, widgetEntity);
    // true runs the callable on Room's transaction path. InsertWidgetCallable also opens its own
    // transaction around the insert.
    return CoroutinesRoom.execute(this.database, true, callable, (Continuation) continuation);
  }

  @Override
  public final Object insertItems(ArrayList widgets, Continuation continuation) {
    // UpdateWidgetsCallable applies the whole list through the observeWidgets adapter in one
    // transaction.
    final UpdateWidgetsCallable callable = new UpdateWidgetsCallable(this, widgets);
    return CoroutinesRoom.execute(this.database, true, callable, (Continuation) continuation);
  }

  @Override
  public final Object deleteItems(ArrayList widgets, Continuation continuation) {
    // DeleteWidgetsCallable applies the whole list through deleteWidgetAdapter in one transaction.
    final DeleteWidgetsCallable callable = new DeleteWidgetsCallable(this, widgets);
    return CoroutinesRoom.execute(this.database, true, callable, (Continuation) continuation);
  }

  @Override
  public final Object updateStatus(final int widgetId, final boolean status, final WidgetType widgetType, Continuation<? super Unit> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        SharedSQLiteStatement sharedStatement = insertWidget;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The bind order is status as 1 or 0, then widgetId, then the type text or NULL. For
        // example, (4, false, CALCULATOR) binds 0, 4, "CALCULATOR".
        statement.bindLong(1, (long) (status ? 1 : 0));
        statement.bindLong(2, widgetId);
        if (widgetType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, widgetTypeToString(widgetType));
        }
        // The statement is acquired and bound before the transaction opens. Its release runs in
        // the finally after endTransaction, so the shared statement comes back even if
        // executeUpdateDelete throws. The other shared-statement updates below follow the same
        // order.
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          sharedStatement.release(statement);
        }
      }
    };
    return CoroutinesRoom.execute(this.database, true, update, (Continuation) continuation);
  }

  @Override
  public final Object updateName(final int widgetId, final String label, final WidgetType widgetType, Continuation<? super Unit> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        SharedSQLiteStatement sharedStatement = labelUpdateStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // A null label is stored as SQL NULL, because bindString does not accept null.
        if (label == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, label);
        }
        statement.bindLong(2, widgetId);
        if (widgetType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, widgetTypeToString(widgetType));
        }
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          sharedStatement.release(statement);
        }
      }
    };
    return CoroutinesRoom.execute(this.database, true, update, (Continuation) continuation);
  }

  @Override
  public final Object updateVisibility(int height, boolean expanded, WidgetType widgetType, int widgetId, Continuation continuation) {
    // The arguments are reordered into the callable's constructor order (expanded, widgetId,
    // height, type). For example, updateVisibility(300, true, NOTES, 7) binds 1, 7, 300, "NOTES".
    final UpdateWidgetStateCallable callable = new UpdateWidgetStateCallable(this, expanded, widgetId, height, widgetType);
    return CoroutinesRoom.execute(this.database, true, callable, (Continuation) continuation);
  }

  @Override
  public final Object updateParent(final WidgetType widgetType, final long widgetId, Continuation<? super Unit> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        SharedSQLiteStatement sharedStatement = pinnedAdapter;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The type is bound first and the id second. This statement takes only these two
        // parameters.
        if (widgetType == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, widgetTypeToString(widgetType));
        }
        statement.bindLong(2, widgetId);
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          sharedStatement.release(statement);
        }
      }
    };
    return CoroutinesRoom.execute(this.database, true, update, (Continuation) continuation);
  }

  @Override
  public final Object updatePosition(final int widgetId, final int x, final WidgetType type, Continuation<? super Unit> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        SharedSQLiteStatement sharedStatement = pinnedOrderUpdateStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // x goes to parameter 1 and widgetId to parameter 2. For example, updatePosition(9, 3,
        // WEATHER) binds 3, 9, "WEATHER".
        statement.bindLong(1, x);
        statement.bindLong(2, widgetId);
        if (type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, widgetTypeToString(type));
        }
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          sharedStatement.release(statement);
        }
      }
    };
    return CoroutinesRoom.execute(this.database, true, update, (Continuation) continuation);
  }

  @Override
  public final Object updateLayout(final int y, final int x, final WidgetType type, Continuation<? super Unit> continuation) {
    Callable<Object> update = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        SharedSQLiteStatement sharedStatement = deleteWidget;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Parameter 1 receives x and parameter 2 receives y, the reverse of the argument order.
        // For example, updateLayout(5, 200, NOTES) binds 200, 5, "NOTES".
        statement.bindLong(1, x);
        statement.bindLong(2, y);
        if (type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, widgetTypeToString(type));
        }
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          sharedStatement.release(statement);
        }
      }
    };
    return CoroutinesRoom.execute(this.database, true, update, (Continuation) continuation);
  }

  /**
   * Writes each constant as its exact enum name, so the stored text and stringToWidgetType agree.
   * For example, NEWSFEED is stored as "NEWSFEED" and read back as NEWSFEED.
   */
  public static String widgetTypeToString(WidgetType widgetType) {
    // This check must come first, because a switch on a null enum throws NullPointerException.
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
      // Reached only by a constant with no case above. A WidgetType constant added without a case
      // makes every write of it throw.
      default:
        throw new IllegalArgumentException(
            "Can't convert enum to string, unknown enum value: " + widgetType);
    }
  }

  /**
   * Inverse of widgetTypeToString, used by each row reader here. The match is exact and
   * case-sensitive, so "notes" throws rather than mapping to NOTES.
   */
  public static WidgetType stringToWidgetType(WidgetDaoImpl daoImpl, String str) {
    // getClass throws NullPointerException when daoImpl is null. The returned class is not used.
    daoImpl.getClass();
    // A NULL widgetType column gives a null type instead of an exception.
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
