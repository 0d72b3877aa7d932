/*
 * Implements the calculator data access over Room. Reads go through a CalculatorQuery wrapped in a
 * flow that runs again whenever the calculator table changes. Writes go through
 * CalculatorInsertAdapter inside a transaction, run as a suspending call. The database and adapter
 * fields are public so the helper classes can reach them.
 */
package app.data.db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.CoroutinesRoom;

import app.widget.model2.CalculatorEntity;

import com.daldatia.data.local.FoundationDatabase;

import java.util.concurrent.Callable;

public final class CalculatorDaoImpl implements CalculatorDao {

  public final RoomDatabase database;

  public final CalculatorInsertAdapter calculatorInsertAdapter;

  public CalculatorDaoImpl(FoundationDatabase foundationDatabase) {
    this.database = foundationDatabase;
    this.calculatorInsertAdapter = new CalculatorInsertAdapter(foundationDatabase, 1);
  }

  @Override
  public final Flow observeCalculator() {
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM calculator", 0);
    // Room calls the query callable again each time a write invalidates the calculator table, so
    // the flow emits the current first row, or null when the table is empty.
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"calculator"}, new CalculatorQuery(this, acquire));
  }

  @Override
  public final Object insertCalculator(final CalculatorEntity calculatorEntity, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert commits only if insertAndReturnId returns normally. An exception skips
        // setTransactionSuccessful, so endTransaction in the finally rolls it back.
        CalculatorDaoImpl.this.database.beginTransaction();
        try {
          Long valueOf = CalculatorDaoImpl.this.calculatorInsertAdapter.insertAndReturnId(calculatorEntity);
          CalculatorDaoImpl.this.database.setTransactionSuccessful();
          return valueOf;
        } finally {
          CalculatorDaoImpl.this.database.endTransaction();
        }
      }
    }, continuation);
  }
}
