/*
 * Copies the full name into the state's email field, marks the form as submitting, splits the name
 * into first and last parts, sends them as a Credentials event, and then clears the submitting
 * flag. The state updates happen in order, each as its own atomic step.
 */
package app.telegram.setup

import auth.state.FormEvent
import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SubmitFullNameFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(fullName: String) {
        val vm = receiver as TelegramSetupViewModel

        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(
                        email = fullName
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

        // The first word is the first name, everything after it the last name
        val parts = fullName.split(" ")
        val firstName = parts.firstOrNull() ?: ""
        // Only the first word is removed, so the separating space stays: "Ada King Lovelace" gives
        // firstName "Ada" and lastName " King Lovelace". An empty input gives "" for both.
        val lastName = fullName.removePrefix(firstName)
        // The event goes to the registration handler's client, not to the client used by the other
        // submit steps.
        vm.registrationHandler.client.send(FormEvent.Credentials(firstName, lastName))

        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(isSubmitting = false))) break
            }
        }
    }

}
