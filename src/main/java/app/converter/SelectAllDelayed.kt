/*
 * Selects all text of a field state after a 10 ms pause.
 */
package app.converter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

internal suspend fun SelectAllDelayed(textState: MutableState<TextFieldValue>) {
    delay(10L)
    // Length is read after the delay, so text set meanwhile is covered: for "12.5" the range
    // becomes TextRange(0, 4).
    val textLen = textState.value.annotatedString.text.length
    textState.value = textState.value.copy(
        selection = TextRange(0, textLen)
    )
}
