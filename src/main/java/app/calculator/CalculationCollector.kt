/*
 * Converts each calculator entity a flow emits into a Calculation and hands it to the wrapped
 * collector.
 */
package app.calculator

import app.entity.Calculation
import app.widget.model2.CalculatorEntity
import kotlinx.coroutines.flow.FlowCollector

class CalculationCollector<T>(private val collector: FlowCollector<Calculation>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a CalculatorEntity throws ClassCastException here.
        val calculation = (value as CalculatorEntity).run {
            Calculation(
                lastExpression = lastExpression,
                currentExpression = currentExpression
            )
        }

        collector.emit(calculation)
    }
}
