/*
 * Turns a password-submit function into a no-argument callback that reads the state's text at the
 * moment it is called.
 */
package app.login

import androidx.compose.runtime.MutableState
import app.telegram.setup.SubmitPasswordFunction

class LoginSubmitAction(
    private val onSubmit: SubmitPasswordFunction,
    private val value: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onSubmit(value.value)
    }
}
