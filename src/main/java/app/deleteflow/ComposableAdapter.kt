/*
 * Stores a value, a function and saved change flags so they can later be run as a (Composer, Int)
 * lambda. The kind picks the composable that receives them, and the stored flags are used in place
 * of the changed argument given at call time.
 */
package app.deleteflow

import F0.K_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.composeutil.spreadBitsMask
import app.login.ContentScreen
import app.telegram.setup.SubmitUsernameFunction
import telegram.setup.TelegramSetupUiState

class ComposableAdapter(
    val value: Any,
    val function: Function<*>,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> K_2.c(
                value as Modifier,
                function as () -> Unit,
                composer,
                changedFlags or 1,
            )
            else -> {
                // Both branches set the lowest bit of the stored flags. Only this branch spreads
                // them before passing them on; kind 0 passes them unspread.
                val combined = changedFlags or 1
                val spread = spreadBitsMask(combined)
                val submit = function as SubmitUsernameFunction
                ContentScreen(
                    value as TelegramSetupUiState,
                    submit,
                    composer,
                    spread,
                )
            }
        }
    }
}
