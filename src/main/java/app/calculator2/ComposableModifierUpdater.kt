/*
 * Function object that draws CalculatorComposables.EqualButton from a stored modifier and handler;
 * changed is ignored and the stored flags get their lowest bit set.
 */
package app.calculator2

import M.i_2
import androidx.compose.ui.e_2
import calc.ui.CalculatorComposables

class ComposableModifierUpdater(
    private val modifier: e_2,
    private val onClick: () -> Unit,
    private val flags: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        CalculatorComposables.EqualButton(modifier, onClick, composer, flags or 1)
    }
}
