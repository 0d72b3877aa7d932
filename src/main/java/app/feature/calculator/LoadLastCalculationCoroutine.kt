/*
 * Collects the store's calculation flow and copies each emission into UI state via
 * CollectStateCoroutine; collectLatest cancels an unfinished copy when a newer value arrives.
 */
package app.feature.calculator

import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel
import domain.getCalculationInvoke
import kotlinx.coroutines.flow.collectLatest

class LoadLastCalculationCoroutine(
    private val viewModel: CalculatorCardViewModel
) {


    suspend fun run() {
        viewModel.calculationStore
            .getCalculationInvoke()
            .collectLatest { calculation ->
                CollectStateCoroutine(
                    viewModel = viewModel,
                    calculation = calculation
                ).run()
            }
    }
}
