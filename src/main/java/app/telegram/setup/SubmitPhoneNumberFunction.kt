/*
 * Marks the form as submitting, makes sure the phone number starts with a plus sign, stores that
 * form in the UI state, sends it as a Token event through the session store's client, and then
 * clears the submitting flag.
 */
package app.telegram.setup

import auth.state.FormEvent
import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SubmitPhoneNumberFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(phoneNumber: String) {
        val vm = receiver as TelegramSetupViewModel
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(
                        isSubmitting = true
                    ))) break
            }
        }
        // Adds "+" only when it is missing: "15551234" becomes "+15551234", "+15551234" is kept as
        // is, and an empty string becomes "+".
        val normalizedNumber = if (phoneNumber.startsWith("+"))
            phoneNumber
        else
            "+$phoneNumber"
        // The normalized number is stored, not the raw input, so the state matches what is sent
        // below.
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(
                        phoneNumber = normalizedNumber
                    ))) break
            }
        }
        vm.sessionStore.client.send(FormEvent.Token(normalizedNumber))
        with((vm.uiStateFlow)) {
            while (true) {
                val value = this.value
                if (compareAndSet(value, value.copy(isSubmitting = false))) break
            }
        }
    }

}
