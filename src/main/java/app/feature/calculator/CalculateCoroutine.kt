/*
 * Parses both given expression strings with the view model and saves them, with id 1, through the
 * DAO held in the view model's dependencies.
 */
package app.feature.calculator

import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel
import app.widget.model2.CalculatorEntity

class CalculateCoroutine(
    private val viewModel: CalculatorCardViewModel,
    private val l: String,
    private val r: String
) {

    suspend fun run() {
        val dao = viewModel.dependencies.dependency
        dao.saveCalculation(
            entity = CalculatorEntity(
                left = viewModel.parse(l),
                right = viewModel.parse(r),
                id = 1
            )
        )
    }
}
