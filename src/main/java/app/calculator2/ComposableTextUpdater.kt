/*
 * Function object that renders CalculatorScreens.showResultText with the stored text and ambient
 * flag, ignoring changed and setting the lowest flag bit.
 */
package app.calculator2

import M.i_2

class ComposableTextUpdater(
    private val text: String,
    private val isAmbient: Boolean,
    private val flags: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        CalculatorScreens.showResultText(text, isAmbient, composer, flags or 1)
    }
}
