/*
 * Reads prevExpression and expression from the current UI state snapshot and saves them unparsed,
 * with id 1, as a calculation entity through the view model's DAO.
 */
package app.feature.calculator

import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel
import app.widget.model2.CalculatorEntity

class SaveCalculationCoroutine(
    private val viewModel: CalculatorCardViewModel
) {

    suspend fun run() {
        val l = viewModel.uiState.value.prevExpression
        val r = viewModel.uiState.value.expression
        val dao = viewModel.dependencies.dependency
        dao.saveCalculation(
            entity = CalculatorEntity(
                left = l,
                right = r,
                id = 1
            )
        )
    }
}
