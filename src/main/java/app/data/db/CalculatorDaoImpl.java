package app.data.db;

import C.A0_2;

import app.widget.model2.CalculatorEntity;

import com.daldatia.data.local.FoundationDatabase;

import java.util.concurrent.Callable;

public final class CalculatorDaoImpl implements CalculatorDao {

  public final h2.p_2 database;

  public final CalculatorInsertAdapter calculatorInsertAdapter;

  public CalculatorDaoImpl(FoundationDatabase foundationDatabase) {
    this.database = foundationDatabase;
    this.calculatorInsertAdapter = new CalculatorInsertAdapter(foundationDatabase, 1);
  }

  @Override
  public final cl.e0_2 observeCalculator() {
    // No ORDER BY or LIMIT, so CalculatorQuery takes whichever row the cursor gives first.
    final h2.t_2 acquire = h2.t_2.c(0, "SELECT * FROM calculator");
    return A0_2.h(this.database, false, new String[]{"calculator"}, new CalculatorQuery(this, acquire));
  }

  @Override
  public final Object insertCalculator(final CalculatorEntity calculatorEntity, wj.d_2<? super Long> continuation) {
    return A0_2.j(this.database, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        CalculatorDaoImpl.this.database.c();
        try {
          Long valueOf = CalculatorDaoImpl.this.calculatorInsertAdapter.i(calculatorEntity);
          CalculatorDaoImpl.this.database.p();
          return valueOf;
        } finally {
          CalculatorDaoImpl.this.database.k();
        }
      }
    }, continuation);
  }
}
