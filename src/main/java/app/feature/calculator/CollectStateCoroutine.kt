/*
 * Copies a calculation's last and current expressions into the view model's UI state as
 * prevExpression and expression; update swaps the state atomically and keeps every other field.
 */
package app.feature.calculator

import app.entity.Calculation
import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel
import kotlinx.coroutines.flow.update

class CollectStateCoroutine(
    private val viewModel: CalculatorCardViewModel,
    private val calculation: Calculation
) {

    suspend fun run() {
        viewModel.uiState.update { state ->
            state.copy(
                prevExpression = calculation.lastExpression,
                expression = calculation.currentExpression
            )
        }
    }
}
