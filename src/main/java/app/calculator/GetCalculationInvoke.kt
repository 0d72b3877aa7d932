/*
 * Streams the repository's calculator state to a collector as Calculation values, dropping null
 * states.
 */
package app.calculator

import app.entity.Calculation
import app.usecase.CalculationParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

class GetCalculationInvoke(
    private val params: CalculationParams
) {
    suspend operator fun invoke(collector: FlowCollector<Calculation>) {
        val calculatorFlow = params.repository.getCalculatorFlow()
        // The repository flow is fetched on each invoke, but it is collected only once emitAll
        // collects this wrapper, and each entity then goes through CalculationCollector.
        collector.emitAll(object : Flow<Calculation> {
            override suspend fun collect(collector: FlowCollector<Calculation>) {
                calculatorFlow.filterNotNull().collect(CalculationCollector(collector))
            }
        })
    }
}
