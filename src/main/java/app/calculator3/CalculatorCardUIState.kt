/*
 * Immutable calculator card display state, defaulting to an expanded card showing "0" with no
 * operator.
 */
package app.calculator3

import app.feature.calculator.InputType
import app.feature.calculator.Operator

data class CalculatorCardUIState(
    val lastOperation: String = "",
    val lastOperator: Operator = Operator.NO_OPERATION,
    val expression: String = "0",
    val isExpandedState: Boolean = true,
    val lastInputType: InputType = InputType.NUMBER
)
