/*
 * Reacts to focus events on a text field: while the field has focus it launches
 * InputRowCursorContinuation on the text state in the given scope, and losing focus does nothing.
 */
package app.converter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusGainedHandler(
    private val scope: CoroutineScope,
    private val textState: MutableState<TextFieldValue>,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.hasFocus) {
            scope.launch { InputRowCursorContinuation(textState) }
        }
    }
}
