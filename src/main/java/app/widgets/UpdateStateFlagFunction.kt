/*
 * Copies a keyboard-visibility Boolean into the keyboardVisible field of the main widgets UI
 * state.
 */
package app.widgets

import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

class UpdateStateFlagFunction(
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
        (receiver as MainWidgetsViewModel).uiState.update {
            // Other fields stay as they are, and repeating the same value gives an equal state.
            it.copy(keyboardVisible = p1)
        }
    }
}
