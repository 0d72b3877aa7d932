/*
 * Clears the selected widget position in the main widgets UI state and leaves every other field as
 * it was.
 */
package app.widgets

import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

class ResetStateFunction(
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
        (receiver as MainWidgetsViewModel).uiState.update { it.copy(selectedWidgetPosition = null) }
    }
}
