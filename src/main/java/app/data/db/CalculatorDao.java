package app.data.db;

import app.widget.model2.CalculatorEntity;

public interface CalculatorDao {
  /**
   * Emits the first calculator row, or null while the table is empty.
   */
  cl.e0_2 observeCalculator();

  Object insertCalculator(CalculatorEntity calculatorEntity, wj.d_2<? super Long> continuation);
}
