/*
 * Zero-argument callback that pushes a Unit signal onto the event bus's shared throttled event
 * channel.
 */
package app.widgets

import app.events.EventBus
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class EmitUnitFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Unit> {
    override fun invoke() {
        // The cast only checks the receiver type; a wrong receiver throws ClassCastException
        // before anything is sent.
        receiver as MainWidgetsViewModel
        EventBus.throttledEvent.trySend(Unit)
    }
}
