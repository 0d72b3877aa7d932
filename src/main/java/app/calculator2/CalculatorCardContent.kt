/*
 * Composes the calculator card as a column: first the result line built from the observed UI
 * state, then, only when showKeyboard is set, a keypad. Each press on that keypad goes to a
 * CalculatorKeyHandler created from the view model and callback.
 */
package app.calculator2

import C.m_2
import M.D0_2
import M.e1_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.h0_2
import app.calculator3.CalculatorCardUIState
import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel
import keypad.Keypad

class CalculatorCardContent(
  val hideDisplay: Boolean,
  val showKeyboard: Boolean,
  val uiState: e1_2<CalculatorCardUIState>,
  val viewModel: CalculatorCardViewModel
) {
  @Composable
  operator fun invoke(scope: m_2) = Column(
    modifier = g_2.c(Modifier, 1F)
  ) {
    // hideDisplay replaces only the expression and the last operation with "0"; the operator
    // passed as operand is still read from the state.
    CalculatorScreens.showResultItem(
      text = if (hideDisplay) {
        "0"
      } else {
        uiState.value.expression
      },
      lastOperation = if (hideDisplay) {
        "0"
      } else {
        uiState.value.lastOperation
      },
      operand = uiState.value.lastOperator,
    )

    if (showKeyboard) {
      val callback = h0_2.i_3.current
      val keyHandler = CalculatorKeyHandler(viewModel, callback)

      Keypad(
        D0_2(1, viewModel, callback),
        onItemPressed = keyHandler
      )
    }
  }
}
