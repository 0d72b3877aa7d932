/*
 * Passes its modifier, the three Boolean flags and the view model to L_2.a unchanged and in the
 * same order, from inside a composable function.
 */
package app.calculator2

import Zk.L_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel

@Composable
fun CalculatorCardBinder(
  uid: Modifier,
  showKeyboard: Boolean,
  additionalConfig: Boolean,
  showDisplay: Boolean,
  midigator: CalculatorCardViewModel
) {
  L_2.a(uid, showKeyboard, additionalConfig, showDisplay, midigator)
}
