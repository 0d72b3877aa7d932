/*
 * Boolean callback that sets the fragment's isInteractionLocked flag; the receiver must be a
 * MainWidgetsFragment or the cast throws.
 */
package app.widgets

import kotlin.jvm.internal.FunctionReferenceImpl

class SetFlagFunction(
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
), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as MainWidgetsFragment).isInteractionLocked = p1
    }
}
