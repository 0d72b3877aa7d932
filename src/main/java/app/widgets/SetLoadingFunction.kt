/*
 * Boolean callback that writes its argument into the isReordering field of the main widgets UI
 * state and keeps every other field.
 */
package app.widgets

import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

class SetLoadingFunction(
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
        (receiver as MainWidgetsViewModel).uiState.update { it.copy(isReordering = p1) }
    }
}
