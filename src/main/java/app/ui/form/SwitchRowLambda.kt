/*
 * Wraps a SwitchRow call with a fixed modifier and enabled flag as a composable function object.
 */
package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.SwitchRow

class SwitchRowLambda(
    val modifier: Modifier,
    val enabled: Boolean
) : @Composable () -> Unit {
   @Composable
   override fun invoke() {
       SwitchRow(modifier, enabled)
   }
}
