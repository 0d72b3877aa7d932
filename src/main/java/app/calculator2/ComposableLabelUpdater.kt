/*
 * Function object that draws CalculatorComposables.KeyButton from its stored modifier, label and
 * handler, ignoring changed and forcing the lowest flag bit on.
 */
package app.calculator2

import M.i_2
import androidx.compose.ui.e_2
import calc.ui.CalculatorComposables

class ComposableLabelUpdater(
    private val modifier: e_2,
    private val label: String,
    private val onClick: (String) -> Unit,
    private val flags: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        CalculatorComposables.KeyButton(modifier, label, onClick, composer, flags or 1)
    }
}
