/*
 * Function object that draws CalculatorComposables.IconKeyButton from the stored icon, handler,
 * modifier and color string; changed is ignored and the flags pass with their lowest bit set.
 */
package app.calculator2

import M.i_2
import androidx.compose.ui.e_2
import calc.ui.CalculatorComposables

class ComposableStyleUpdater(
    private val iconRes: Int,
    private val flags: Int,
    private val onClick: () -> Unit,
    private val modifier: e_2,
    private val color: String
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        CalculatorComposables.IconKeyButton(iconRes, flags or 1, onClick, composer, modifier, color)
    }
}
