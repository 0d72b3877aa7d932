/*
 * Wraps a no-argument retry callback that sends the setup view model back to its phone-number
 * step.
 */
package app.telegram.setup

import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class RetryConnectionFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * The receiver must be a TelegramSetupViewModel, or the cast throws ClassCastException.
     */
    override fun invoke() {(receiver as TelegramSetupViewModel).resetToPhoneStep()
    }
}
