/*
 * Stores the entered email, marks the form as submitting, sends an EmailInput event through the
 * email verifier's client, and then clears the submitting flag. Each state change is its own
 * atomic update on the UI state flow.
 */
package app.telegram.setup

import auth.state.FormEvent
import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SubmitUsernameFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(email: String) {
        val vm = receiver as TelegramSetupViewModel
        // Loops until compareAndSet succeeds on an unchanged value, so a field written by another
        // caller meanwhile is not lost.
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(
                        value,
                        value.copy(email = email)
                    )
                ) break
            }
        }
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(
                        value,
                        value.copy(
                            isSubmitting = true
                        )
                    )
                ) break
            }
        }
        // This call does not suspend, so isSubmitting goes back to false as soon as it returns.
        vm.emailVerifier.client.send(FormEvent.EmailInput(email))
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(isSubmitting = false))) break
            }
        }
    }

}
