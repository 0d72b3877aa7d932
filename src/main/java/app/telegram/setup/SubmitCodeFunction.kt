/*
 * Stores the entered password in the UI state, marks the form as submitting, forwards the password
 * as a PasswordInput event, and then clears the submitting flag. Each state change is a separate
 * atomic update, so observers can see the password before the flag changes.
 */
package app.telegram.setup

import auth.state.FormEvent
import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SubmitCodeFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(password: String) {
        val vm = receiver as TelegramSetupViewModel
        with((vm.uiStateFlow)) {
            // Retries until compareAndSet succeeds against an unchanged value, so a concurrent
            // update to another field is not lost.
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(
                        password = password
                    ))) break
            }
        }
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(
                        isSubmitting = true
                    ))) break
            }
        }

        // The call does not suspend, so isSubmitting returns to false as soon as it returns, not
        // when a reply arrives.
        vm.passwordChecker.client.send(FormEvent.PasswordInput(password))

        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(isSubmitting = false))) break
            }
        }
    }
}
