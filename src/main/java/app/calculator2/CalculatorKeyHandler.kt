/*
 * Turns each keypad operator press into an edit of the view model's expression state. If the last
 * input was an operator, guards first swap opposite operators or drop invalid sequences. EQUAL_TO,
 * DELETE and ANS then get their own edits. Every press that passes the guards records itself as
 * the last operator and may append its symbol. Writes retry in do-while loops until state.c
 * returns true, and every return path calls callback.a(0).
 */
package app.calculator2

import calculatorengine.ExpressionEvaluator
import app.feature.calculator.CalculateCoroutine
import calculatorinput.InputType
import calculatorinput.Operator
import calculatorinput.isOperator
import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel

class CalculatorKeyHandler(
  val viewModel: CalculatorCardViewModel,
  val callback: k0.a_2
) : (Operator) -> Unit {
  override fun invoke(operator: Operator) {
    // Only these six operators get a symbol; all others map to an empty string, which skips the
    // append step at the end.
    val internal = when (operator) {
      Operator.ADD -> "+"
      Operator.SUBTRACT -> "-"
      Operator.DIVIDE -> "\u00f7"
      Operator.MULTIPLY -> "\u00d7"
      Operator.PERCENTAGE -> "%"
      Operator.DECIMAL -> "."
      else -> ""
    }

    val state = viewModel.mutableUiState
    val expression = state.value.expression

    // The guards run only after an operator input, and this flag comes from viewModel.uiState, not
    // from the mutable state that is written.
    if (viewModel.uiState.d.value.lastInputType == InputType.OPERATOR) {
      val last = Xk.p_2.C0(expression).toString()

      // An opposite operator replaces the trailing one
      if (internal == "+" && last == "-" ||
        internal == "-" && last == "+" ||
        internal == "\u00d7" && last == "\u00f7" ||
        internal == "\u00f7" && last == "\u00d7"
      ) {
        // When prev is itself an operator, no swap happens and the press ends here.
        val prev = expression[Xk.o_2.T(expression) - 1]

        if (prev.toString().isOperator()) {
          callback.a(0)
          return
        }

        val next = Xk.p_2.A0(1, expression) + internal

        // Compare-and-set loop until the state update succeeds
        do {
          val value = state.value
        } while (!state.c(
            value,
            value.copy(
              expression = next,
              lastOperator = operator,
              lastInputType = InputType.OPERATOR
            )
          )
        )

        callback.a(0)
        return
      }

      // After an operator, only DELETE, ANS, or SUBTRACT following × or ÷ may pass, so 6× then -
      // gives 6×-. After a trailing dot, everything except DELETE is refused, and % directly after
      // % is refused.
      if (if (last.isOperator()) {
          (operator != Operator.SUBTRACT || last != "\u00d7" && last != "\u00f7") &&
            operator != Operator.ANS && operator != Operator.DELETE
        } else {
          last == "." && operator != Operator.DELETE ||
            last == "%" && operator == Operator.PERCENTAGE
        }
      ) {
        callback.a(0)
        return
      }
    }

    when (operator) {
      Operator.EQUAL_TO -> {
        // When lastOperation is non-empty, the expression goes through Xk.l_2.L with the answer
        // label and last answer before evaluation; otherwise it is evaluated as typed.
        val execExpr = if (state.value.lastOperation.isNotEmpty()) {
          Xk.l_2.L(state.value.expression, viewModel.ansLabel, viewModel.lastAnswer(), true)
        } else {
          state.value.expression
        }

        try {
          val result = ExpressionEvaluator.evaluate(
            viewModel.evaluator,
            CalculatorCardViewModel.prepareExpression(execExpr)
          ).toString()
          Zk.f_2.c(
            Dc.e_2.i(viewModel),
            Zk.X_2.c,
            null,
            CalculateCoroutine(viewModel, execExpr, result, null),
            2
          )
        } catch (e: Exception) {
          Pl.a_2.a.d(e)

          do {
            val value = state.value
          } while (!state.c(value, value.copy(expression = viewModel.errorText)))
        }
      }

      Operator.DELETE -> {
        val current = state.value.expression
        do {
          val value = state.value
          // Error text, a bare answer label, or a state just after EQUAL_TO all reset to "0";
          // otherwise current is edited, falling back to "0" if the result is empty.
          val next = if (current != viewModel.errorText && current != viewModel.ansLabel &&
            state.value.lastOperator != Operator.EQUAL_TO
          ) {
            if (Xk.l_2.F(current, viewModel.ansLabel, false)) {
              Xk.o_2.g0(current, viewModel.ansLabel)
            } else {
              Xk.p_2.A0(1, current).ifEmpty { "0" }
            }
          } else {
            "0"
          }
        } while (!state.c(value, value.copy(expression = next)))
      }

      Operator.ANS -> {
        val current = state.value.expression
        val last = Xk.p_2.C0(current).toString()
        val lastOperator = state.value.lastOperator
        // The expression restarts as the answer label on "0", on errorText or after EQUAL_TO.
        // Otherwise the label is appended directly after an operator that did not come from ANS,
        // and joined with × in every other case.
        val next = if (current != "0" && current != viewModel.errorText &&
          lastOperator != Operator.EQUAL_TO
        ) {
          if (lastOperator != Operator.ANS && last.isOperator()) {
            current + viewModel.ansLabel
          } else {
            "$current\u00d7${viewModel.ansLabel}"
          }
        } else {
          viewModel.ansLabel
        }

        do {
          val value = state.value
        } while (!state.c(
            value,
            value.copy(
              lastOperation = "${viewModel.ansLabel} = ${viewModel.lastAnswer()}",
              lastOperator = Operator.ANS,
              expression = next,
              lastInputType = InputType.NUMBER
            )
          )
        )
      }

      else -> {}
    }

    // Every press that passed the guards reaches this step, including EQUAL_TO, DELETE and ANS, so
    // each of them ends with lastInputType OPERATOR.
    do {
      val value = state.value
    } while (!state.c(
        value,
        value.copy(
          lastOperator = operator,
          lastInputType = InputType.OPERATOR
        )
      )
    )

    // The append uses the expression read at the start and is skipped on errorText. A dot is kept
    // only if the extended expression still evaluates. Other symbols are not appended to a lone
    // "0", so 0 then + stays 0.
    if (internal.isNotEmpty() && expression != viewModel.errorText) {
      if (internal == ".") {
        try {
          ExpressionEvaluator.evaluate(
            viewModel.evaluator,
            CalculatorCardViewModel.prepareExpression(
              Xk.l_2.L(expression + internal, viewModel.ansLabel, viewModel.lastAnswer(), true)
            )
          )
        } catch (e: Exception) {
          callback.a(0)
          return
        }

        do {
          val value = state.value
        } while (!state.c(value, value.copy(expression = expression + internal)))
      } else if (expression != "0") {
        do {
          val value = state.value
        } while (!state.c(value, value.copy(expression = expression + internal)))
      }
    }

    callback.a(0)
  }
}
