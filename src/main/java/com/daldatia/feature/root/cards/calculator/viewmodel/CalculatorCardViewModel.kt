/*
 * ViewModel that exposes the calculator card's display state as a read-only StateFlow and
 * evaluates the shown expression through ExpressionParser. An expression containing the answer
 * label is first cut down to the text after "=". The × and ÷ signs are mapped to * and /, and a
 * result ending in ".0" loses that suffix.
 */
package com.daldatia.feature.root.cards.calculator.viewmodel

import androidx.lifecycle.ViewModel
import app.calculator.CalculatorDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import parser.ExpressionParser
import preferences.PreferencesStore
import app.calculator3.CalculatorCardUIState

class CalculatorCardViewModel(
    private val repository: CalculatorDependencies,
    private val preferences: PreferencesStore,
    private val expressionParser: ExpressionParser
) : ViewModel() {
    private companion object {
        private fun String.replaceSymbols() = this
            .replace("×", "*")
            .replace("÷", "/")

        /**
         * Only an exact ".0" ending is removed: "4.0" becomes "4", while "2.50" and "4" stay
         * unchanged.
         */
        private fun String.trimTrailingZero() = if (this.endsWith(".0")) this.dropLast(2) else this
    }

    private val syntaxErrorText = "SYNTAX ERROR"
    private val answerLabel = "Ans"

    private val displayState = MutableStateFlow(CalculatorCardUIState())
    val display = displayState.asStateFlow()

    // Evaluates the current expression; "0" when it cannot be parsed.
    fun evaluateDisplay(): String {
        val expression = displayState.value.expression
        // The label is matched without regard to case. For example, "Ans = 3×2" becomes "3×2" and
        // then "3*2"; with no "=", substringAfter returns the whole expression.
        val input = if (expression.contains(answerLabel, ignoreCase = true)) {
            expression.substringAfter("=", expression).trim()
        } else {
            expression
        }
        var result = "0"
        try {
            // A parser result of 6.0 is returned as "6"; any exception, not just a parse failure,
            // leaves the result at "0".
            result = expressionParser.evaluate(input.replaceSymbols()).toString().trimTrailingZero()
        } catch (e: Exception) {
        }
        return result
    }
}
