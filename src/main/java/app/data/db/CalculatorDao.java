/*
 * Data-access contract for the calculator table: a flow of its stored entity, and a suspending
 * insert that yields the new row id.
 */
package app.data.db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.widget.model2.CalculatorEntity;

public interface CalculatorDao {
  Flow observeCalculator();

  Object insertCalculator(CalculatorEntity calculatorEntity, Continuation<? super Long> continuation);
}
