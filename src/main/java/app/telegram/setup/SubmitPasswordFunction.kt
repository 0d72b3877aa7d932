/*
 * Stores the entered code as verificationCode, sets isSubmitting, sends a CodeInput event through
 * the code sender's client, and then clears isSubmitting. Each field update is its own atomic
 * step.
 */
package app.telegram.setup

import auth.state.FormEvent
import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SubmitPasswordFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(code: String) {
        val vm = receiver as TelegramSetupViewModel
        // Loops on compareAndSet until the read value is still current, so concurrent writers do
        // not overwrite each other's fields.
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(
                        verificationCode = code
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
        // The call is not suspending, so the submitting flag is cleared right after it returns.
        vm.codeSender.client.send(FormEvent.CodeInput(code))
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(isSubmitting = false))) break
            }
        }
    }
}
