/*
 * Renders the editable number field for one converter row through AppTextField. Its text comes
 * from the card's UI state and its selection from a separate text state, and edits go to
 * onValueChange through ThreadRowsLambda.
 */
package app.converter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.chat.message.ThreadRowsLambda
import app.theme.AppTheme
import app.theme.LocalTypography
import converter.ConverterCardUIState
import gesture.longpress.AppTextField
import gesture.longpress.FocusCallback
import kotlinx.coroutines.CoroutineScope

@Composable
fun InputRowField(
    textState: MutableState<TextFieldValue>,
    uiState: ConverterCardUIState,
    onValueChange: (value: String) -> Unit,
    scope: CoroutineScope
) {
    // Only the text is replaced, so the selection and composition held in textState survive while
    // the shown digits follow uiState.outputValue.
    val state = textState.value.copy(text = uiState.outputValue)
    val kb = KeyboardOptions(keyboardType = KeyboardType.Number)
    val typography = LocalTypography.current
    val textStyle = typography.h3
    val colors = AppTheme.current
    // End alignment keeps the number right-aligned across the full width set below.
    val textStyleWithColor = textStyle.copy(color = colors.primary, textAlign = TextAlign.End)
    val modifier = Modifier
        .fillMaxWidth(1f)
        .onFocusEvent(FocusCallback(3, scope, textState))
    // Keyed on textState and onValueChange, the callback object is rebuilt only when one of them
    // changes, not on every recomposition.
    val valueCallback = remember(textState, onValueChange) {
        ThreadRowsLambda(1, onValueChange, textState)
    }
    AppTextField(
        state,
        valueCallback,
        modifier,
        false,
        false,
        textStyleWithColor,
        kb,
        null,
        true,
        1,
        0,
        null,
        null,
        null,
        SolidColor(colors.primary),
        null
    )
}
