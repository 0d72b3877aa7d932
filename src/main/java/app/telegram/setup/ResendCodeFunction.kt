/*
 * Wraps a no-argument callback that returns the setup view model to its phone-number step.
 */
package app.telegram.setup

import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ResendCodeFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * The receiver is cast on each call, so a receiver of any other type throws ClassCastException
     * here.
     */
    override fun invoke() {(receiver as TelegramSetupViewModel).resetToPhoneStep()
    }
}
